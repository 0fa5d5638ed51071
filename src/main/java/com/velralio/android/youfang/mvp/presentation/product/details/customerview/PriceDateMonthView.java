/*
 * Paints a month of price calendar cells as a grid seven columns wide, one cell per PriceDateItem
 * in list order. setDatas stores the list and its count and asks for a redraw, and onMeasure
 * derives the column width from the measured width. The row height is fixed from a dimension
 * resource in init. onDraw passes the canvas to drawDays, which places each item by its index and
 * paints its background, tip text or icon, date and price.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.customerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.PriceDateItem;

import java.util.List;

public class PriceDateMonthView extends View {

    private Context context;
    private List<PriceDateItem> datas;
    /**
     * Item count cached by setDatas; it stays 0 until data arrives, so drawDays paints nothing
     * before then.
     */
    private int size;
    private int cellWidth;
    private int cellHeight;

    private Paint bgPaint = null;
    private Paint textTipPaint = null;
    private Paint iconTipPaint = null;
    private Paint datePaint = null;
    private Paint pricePaint = null;
    /**
     * Decoded once in init, so drawDays picks a ready bitmap per cell instead of decoding on every
     * frame.
     */
    private Bitmap confirmIconWithBorder;
    private Bitmap confirmIconWithoutBorder;

    private PriceDateMonthView.OnItemClickListener mOnItemClickListener;

    public PriceDateMonthView(Context context) {
        this(context, null);
    }

    public PriceDateMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        cellHeight = getResources().getDimensionPixelOffset(R.dimen.calendar_cell_height_50);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);

        textTipPaint = new Paint();
        textTipPaint.setAntiAlias(true);
        textTipPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_20));
        textTipPaint.setTextAlign(Paint.Align.CENTER);
        textTipPaint.setStyle(Paint.Style.FILL);

        iconTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconTipPaint.setTextAlign(Paint.Align.CENTER);
        iconTipPaint.setFilterBitmap(true);
        iconTipPaint.setDither(true);
        iconTipPaint.setStyle(Paint.Style.FILL);

        datePaint = new Paint();
        datePaint.setAntiAlias(true);
        datePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_28));
        datePaint.setTextAlign(Paint.Align.CENTER);
        datePaint.setStyle(Paint.Style.FILL);

        pricePaint = new Paint();
        pricePaint.setAntiAlias(true);
        pricePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_22));
        pricePaint.setTextAlign(Paint.Align.CENTER);
        pricePaint.setStyle(Paint.Style.FILL);

        confirmIconWithBorder = BitmapFactory.decodeResource(getResources(), R.drawable.icon_immediate_confirm_orange);
        confirmIconWithoutBorder = BitmapFactory.decodeResource(getResources(), R.drawable.icon_immediate_confirm_transpatent);
    }

    /**
     * The list must be non-null because its size is read at once. Size is cached here, so items
     * added to the list later are not drawn until setDatas runs again.
     */
    public void setDatas(List<PriceDateItem> datas) {
        this.datas = datas;
        size = datas.size();
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division: a measured width of 1080 gives 154 per column and leaves 2 pixels
        // unused at the right. Height comes from the default measurement, not from the row count.
        cellWidth = getMeasuredWidth() / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The elapsed drawing time is logged through MsLog under the tag "time" on every draw.
        long startTime = System.currentTimeMillis();
        super.onDraw(canvas);
        drawDays(canvas);
        MsLog.e("time", "" + (System.currentTimeMillis() - startTime));
    }

    private void drawDays(Canvas canvas) {
        for (int i = 0; i < size; i++) {
            PriceDateItem model = datas.get(i);
            // Empty placeholder items are not painted but still use up their index, so the items
            // after them keep their column and row.
            if (model.isEmptyView)
                continue;

            bgPaint.setColor(context.getResources().getColor(model.bgColorResId));
            // Index to grid position: item 9 sits in column 9 % 7 = 2 and row 9 / 7 = 1, so x = 2
            // * cellWidth and y = cellHeight.
            float x = i % 7 * cellWidth;
            float y = i / 7 * cellHeight;
            // endX holds the cell's bottom edge, which is used below as the rectangle's lower
            // bound.
            float endX = y + cellHeight;
            if (model.isStartDate) {//设置入住离店时带圆角背景
                // addRoundRect reads the eight radii as x/y pairs for top-left, top-right,
                // bottom-right and bottom-left, so a start date rounds only its top-left corner.
                float[] outer = new float[]{20, 20, 0, 0, 0, 0, 0, 0};
                RectF rect = new RectF(x, y, x + cellWidth, endX);
                Path startDatePath = new Path();
                startDatePath.addRoundRect(rect, outer, Path.Direction.CW);
                canvas.drawPath(startDatePath, bgPaint);
            } else if (model.isEndDate) {
                // The fifth and sixth values round only the bottom-right corner of an end date.
                float[] outer = new float[]{0, 0, 0, 0, 20, 20, 0, 0};
                RectF rect = new RectF(x, y, x + cellWidth, endX);
                Path endDatePath = new Path();
                endDatePath.addRoundRect(rect, outer, Path.Direction.CW);
                canvas.drawPath(endDatePath, bgPaint);
            } else {
                canvas.drawRect(x, y, x + cellWidth, endX, bgPaint);
            }
            // The cell is split into sixths, and text is centre-aligned, so three sixths is the
            // centre: a 120-pixel cell gives paddingX 20 and centre x + 60.
            float paddingX = cellWidth / 6.f;
            float paddingY = cellHeight / 6.f;
            float tipX;
            // -1 means no icon, and the tip text then moves to five sixths across. Any other id
            // draws a bitmap at four sixths plus 2 pixels, and the bitmap has a border only when
            // the id equals the orange resource.
            if (model.iconTipResId == -1) {
                tipX = x + paddingX * 5;
            } else {
                tipX = x + paddingX * 3;
                canvas.drawBitmap(model.iconTipResId == R.drawable.icon_immediate_confirm_orange ? confirmIconWithBorder : confirmIconWithoutBorder, x + paddingX * 4 + 2, y + 2, iconTipPaint);
            }

            // Y values are text baselines: the tip sits one sixth down, the date at half height
            // and the price one sixth above the bottom.
            float tipY = y + paddingY;
            textTipPaint.setColor(context.getResources().getColor(model.textTipColorResId));
            canvas.drawText(model.textTip, tipX, tipY, textTipPaint);

            float dateX = x + paddingX * 3;
            float dateY = y + paddingY * 3;
            datePaint.setColor(context.getResources().getColor(model.dateTextColorResId));
            canvas.drawText(model.dateText, dateX, dateY, datePaint);

            float priceX = x + paddingX * 3;
            float priceY = y + cellHeight - paddingY;
            pricePaint.setColor(context.getResources().getColor(model.priceTextColorResId));
            canvas.drawText(model.priceText, priceX, priceY, pricePaint);
        }
    }

    public void setOnItemClickListener(final PriceDateMonthView.OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }


    /**
     * Callback shape for a tapped cell, receiving the item and its index in the list.
     */
    public interface OnItemClickListener {
        /**
         * item  被点击
         *
         * @param data 回调指定监听数据
         */
        public void onItemClick(PriceDateItem data, int index);
    }
}
