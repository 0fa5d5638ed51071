/*
 * Draws one horizontal row of calendar day cells, each cellWidth pixels wide and laid side by side
 * from the left edge, using the CalendarCellModel list given to setDatas. Each cell gets a
 * background, a day label, an optional price line, an optional confirm icon and a small tip; all
 * colours are resource ids read from the model at draw time. A touch release maps its x position
 * to a cell index and reports that cell to the OnItemClickListener, but only when the cell is
 * neither a blank cell nor disabled. setDatas must be called before the view is drawn or touched,
 * because both drawing and touch handling read the list's size.
 */
package com.velralio.android.youfang.mvp.presentation.calendar.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.calendar.entity.CalendarCellModel;
import com.velralio.infrastructure.utils.DensityUtil;

import java.util.List;

public class CalendarView extends View {

    private Paint bgPaint;

    private Paint textPaint;

    private Paint tipPaint;

    private Context context;

    /**
     * Cells in left-to-right order; a cell's list index is also its column, so its left edge is
     * cellWidth * index.
     */
    private List<CalendarCellModel> datas;

    /**
     * Width of one cell in pixels; it defaults to 54dp in init, and setCellWidth does not redraw
     * the view.
     */
    private int cellWidth;

    private float textOffset;


    private Paint mBitmapPaint;

    private Bitmap mConfirmBitmap;
    private Bitmap mRangeConfirmBitmap;
    private Paint pricePaint;
    private int textWith;

    /**
     * Replaces the cell list and requests a redraw, so changing model fields and calling this
     * again is enough to refresh the row.
     */
    public void setDatas(List<CalendarCellModel> datas) {
        this.datas = datas;
        invalidate();
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        this.context = context;
        textOffset = DensityUtil.sp2px(context, 1);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        // 设置样式为充满
        bgPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_text_size_15));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 设置样式为充满
        textPaint.setStyle(Paint.Style.FILL);

        tipPaint = new Paint();
        tipPaint.setAntiAlias(true);
        tipPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_text_size_10));
        tipPaint.setTextAlign(Paint.Align.CENTER);
        // 设置样式为充满
        tipPaint.setStyle(Paint.Style.FILL);

        pricePaint = new Paint();
        pricePaint.setAntiAlias(true);
        pricePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_text_size_10));
        pricePaint.setTextAlign(Paint.Align.CENTER);
        // 设置样式为充满
        pricePaint.setStyle(Paint.Style.FILL);

        // 立即确认
        initBitmap();

        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setDither(true);

        // Default width used until setCellWidth is called; touch mapping and drawing both divide
        // or multiply by it.
        cellWidth = DensityUtil.dip2px(context, 54);
    }

    private void initBitmap() {
        Resources res = getResources();
        BitmapDrawable mConfirmDrawable = (BitmapDrawable) res.getDrawable(R.drawable.icon_immediate_confirm_orange);
        if (mConfirmDrawable != null) {
            mConfirmBitmap = mConfirmDrawable.getBitmap();
        }
        BitmapDrawable mPrepossessDrawable = (BitmapDrawable) res.getDrawable(R.drawable.icon_immediate_confirm_transpatent);
        if (mPrepossessDrawable != null) {
            mRangeConfirmBitmap = mPrepossessDrawable.getBitmap();
        }
    }

    /**
     * Returns true for every event, so the view consumes the whole gesture and receives the
     * ACTION_UP where the click is decided.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:

                float x = event.getX();
                // The cast applies to x before dividing, so this is integer division: with
                // cellWidth 162, x = 170.9 gives 170 / 162 = column 1.
                int position = (int) x / cellWidth;
                // A release to the right of the last cell gives a position equal to or past the
                // list size and is ignored.
                if (mOnItemClickListener != null && position < datas.size()) {
                    CalendarCellModel model = datas.get(position);
                    if (!model.isEmptyView && model.isEnable) {
                        mOnItemClickListener.onItemClick(model, position);
                    }
                }

                break;
            default:
                break;
        }

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDays(canvas);
    }


    private void drawDays(Canvas canvas) {
        for (int i = 0; i < datas.size(); i++) {
            CalendarCellModel cellModel = datas.get(i);

            if (cellModel.isEmptyView) {
                continue;
            }

            float start = cellWidth * i;
            // 选中背景色
            bgPaint.setColor(context.getResources().getColor(cellModel.showBgColor));

            // The radii array holds x,y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so the start cell gets only its top-left corner rounded by
            // 20px.
            if (cellModel.isSelectedStart) {
                float[] outerArr = new float[8];
                outerArr[0] = 20;
                outerArr[1] = 20;
                outerArr[2] = 0;
                outerArr[3] = 0;
                outerArr[4] = 0;
                outerArr[5] = 0;
                outerArr[6] = 0;
                outerArr[7] = 0;
                Path greenPath = new Path();
                greenPath.addRoundRect(new RectF(start, 0, start + cellWidth, getHeight()), outerArr, Path.Direction.CW);
                canvas.drawPath(greenPath, bgPaint);

            } else if (cellModel.isSelectedEnd) {
                float[] outerArr = new float[8];
                outerArr[0] = 0;
                outerArr[1] = 0;
                outerArr[2] = 0;
                outerArr[3] = 0;
                outerArr[4] = 20;
                outerArr[5] = 20;
                outerArr[6] = 0;
                outerArr[7] = 0;
                Path greenPath = new Path();
                greenPath.addRoundRect(new RectF(start, 0, start + cellWidth, getHeight()), outerArr, Path.Direction.CW);
                canvas.drawPath(greenPath, bgPaint);

            } else {
                canvas.drawRect(start, 0, start + cellWidth, getHeight(), bgPaint);
            }


            // 文字
            textPaint.setFakeBoldText(true);
            textPaint.setColor(context.getResources().getColor(cellModel.showTextColor));

            // The offset is taken from the whole view width, not the cell width; with a 1080px
            // view it is about 77.1px, so the centred label of column 3 (cellWidth 154) sits at
            // 462 + 77.1 = 539.1.
            float textDx = getWidth() / 14f;
            float daytextX = cellWidth * i + textDx;
            // Adding the text size to the height and halving it puts the baseline roughly where
            // the label looks vertically centred in the cell.
            float daytextY = (float) ((getHeight() + textPaint.getTextSize()) / 2.0);
            canvas.drawText(cellModel.showText, daytextX, daytextY, textPaint);

            // The end cell shows no price; for other cells the price baseline is one label text
            // size below the day label.
            if (!cellModel.isSelectedEnd) {
                pricePaint.setColor(context.getResources().getColor(cellModel.showPriceTextColor));
                canvas.drawText(cellModel.priceText, daytextX, textPaint.getTextSize() + daytextY, pricePaint);
            }

            // The icon's left edge is half a text offset to the right of the label centre, and its
            // top is one tip text size above the tip baseline.
            int bitmapDx = (int) (daytextX + (textDx / 2f));
            int bitmapDy = (int) (daytextY / 2f - tipPaint.getTextSize());

            // =================立即确认图片=============
            if (cellModel.isConfirm) {
                // The icon is always drawn 20×20 pixels, whatever the cell size.
                Rect dstRect = new Rect(bitmapDx, bitmapDy, bitmapDx + 20, bitmapDy + 20);
                canvas.drawBitmap(cellModel.isSelected ? mRangeConfirmBitmap : mConfirmBitmap, null, dstRect, mBitmapPaint);
            }

            // ================文案=====================

            tipPaint.setColor(context.getResources().getColor(cellModel.showRightTipColor));
            // The tip shares the label's x when an icon is shown, and moves half a text offset
            // right, to the icon's position, when it is not.
            float tiptextX = daytextX;

            // 不展示立即确认图片时，文案向右移动半格
            if (!cellModel.isConfirm) {
                tiptextX = daytextX + (textDx / 2f);
            }

            float tiptextY = daytextY / 2f; // 回到最上部
            canvas.drawText(cellModel.rightTip, tiptextX, tiptextY, tipPaint);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CalendarCellModel data, int position);
    }

    /**
     * Only one listener is kept; setting a new one replaces the old.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
