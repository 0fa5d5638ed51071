/*
 * Checks that ProductManager keeps browsing history as one entry per house. A repeat insert
 * replaces the earlier entry, all() sorts by time stamp newest first, and getBrowsedProductByIds
 * looks houses up by id.
 */
package com.velralio.android.specialhouse.utils;

import static org.junit.Assert.assertEquals;

import com.velralio.android.specialhouse.greendao.BrowsedProduct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductManagerTest {

    @Before
    public void setUp() {
        // Closing the database first keeps rows stored by earlier tests out of the counts below.
        ProductDaoManager.getInstance().closeDatabase();
    }

    /** One row per house, the latest view kept; newest first; rows without a time stamp left out of all(). */
    @Test
    public void keepsOneRowPerHouseNewestFirst() {
        ProductManager manager = new ProductManager(RuntimeEnvironment.getApplication());
        manager.insertOrReplace(new BrowsedProduct(1L, "a.jpg", "A", 100d, 10L));
        manager.insertOrReplace(new BrowsedProduct(2L, "b.jpg", "B", 200d, 20L));
        manager.insertOrReplace(new BrowsedProduct(3L, "c.jpg", "C", 300d, 0L));
        // House 1 comes again with time 30, replacing its time-10 row, so its title and price
        // become A2 and 120.
        manager.insertOrReplace(new BrowsedProduct(1L, "a.jpg", "A2", 120d, 30L));

        List<BrowsedProduct> all = manager.all();
        // Of three houses, house 3 with time 0 is left out, and A2 at 30 sorts ahead of B at 20.
        assertEquals(2, all.size());
        assertEquals("A2", all.get(0).getTitle());
        assertEquals(Double.valueOf(120), all.get(0).getShowPrice());
        assertEquals("B", all.get(1).getTitle());

        // Lookup by ids returns house ids 1, 2, 3 whatever order they were asked in, and includes
        // house 3, which all() leaves out.
        List<BrowsedProduct> byIds = manager.getBrowsedProductByIds(Arrays.asList(2L, 3L, 1L));
        assertEquals(Arrays.asList(1L, 2L, 3L), Arrays.asList(byIds.get(0).getHouseId(), byIds.get(1).getHouseId(), byIds.get(2).getHouseId()));
    }
}
