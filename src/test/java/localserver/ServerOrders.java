/*
 * Copies a LocalServer's order list and drops its first entries, as many as the seed's orders
 * array holds, so only the orders that come after them remain.
 */
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the orders placed since the server started (seed.json's orders left out), in the form LocalServer.orders gives. */
public final class ServerOrders {

    private ServerOrders() {
    }

    public static List<JSONObject> of(LocalServer server) {
        // Working on a copy leaves server.orders itself untouched by the clear below.
        List<JSONObject> placed = new ArrayList<>(server.orders);
        // subList throws IndexOutOfBoundsException if the server holds fewer orders than the seed
        // lists.
        placed.subList(0, LocalServer.objects(server.seed.getJSONArray("orders")).size()).clear();
        return placed;
    }
}
