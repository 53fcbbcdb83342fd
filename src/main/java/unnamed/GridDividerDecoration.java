/*
 * Reserves spacing and a bottom band around the items of a grid or staggered-grid RecyclerView and
 * paints both in one colour. getItemOffsets splits the horizontal gap across the columns of each
 * row and adds dividerSize under each item, dropping it on the last row unless includeEdge is set;
 * onDrawOver then fills those bands, horizontal bars first. Row and column math relies on the
 * layout manager's span count. Instances come from Builder, since the constructor is private.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 适合宫格展示
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int dividerSize;
    private int spacing;
    private boolean includeEdge;

    private GridDividerDecoration(int dividerSize, int spacing, int color, boolean includeEdge) {
        this.dividerSize = dividerSize;
        this.includeEdge = includeEdge;
        this.spacing = spacing;
        divider = new ColorDrawable(color);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //水平 分隔线
        drawHorizontalDividers(c, parent);
        //垂直 间隔线
        drawVerticalDividers(c, parent);
    }

    //水平 横向的线
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int itemCount = parent.getChildCount();
        for (int i = 0; i < itemCount; i++) {

            View child = parent.getChildAt(i);
            //最后一行只在包含边缘时才画
            if (isLastRow(parent, i, getSpanCount(parent), itemCount)
                    && !includeEdge) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            // The bar starts at the child's bottom margin edge and is dividerSize tall, filling
            // the bottom offset set in getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            //通过边界画分割线
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    //纵向 - 纵向竖线
    private void drawVerticalDividers(Canvas c, RecyclerView parent) {

        int itemCount = parent.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View child = parent.getChildAt(i);

            // One-based adapter position: with spanCount 3, positions 2, 5 and 8 become 3, 6 and 9
            // and are skipped as row ends.
            int curIndex = parent.getChildViewHolder(child).getAdapterPosition() + 1;
            if (curIndex % getSpanCount(parent) == 0) {
                continue;//每行的最后一个后面没有竖线
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + dividerSize + params.bottomMargin; //纵向竖线,bottom一定要加个dividerSize高度
            // The bar starts at the child's right margin edge and is spacing wide, the full gap
            // between neighbours; extending its bottom by dividerSize carries it through the
            // horizontal band below.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + spacing;
            //判断是否是最后一列,如果是则不需要画
            if (i == itemCount - 1 && (i + 1) % getSpanCount(parent) == 0) { //item index from 0 ,so +1
                // Equal left and right make zero-width bounds, so nothing visible is drawn for
                // this child.
                divider.setBounds(right - spacing, top, right - spacing, bottom);
            } else {
                divider.setBounds(left, top, right, bottom);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
         int currentPos = layoutParams.getViewLayoutPosition();
         int column = currentPos % spanCount;

        // A negative layout position leaves outRect as it is.
        if (currentPos < 0) {
            return;
        }
        // Each column gives up the same total width, and neighbouring offsets add up to spacing.
        // With spanCount 3 and spacing 30, left/right are 0/20, 10/10 and 20/0, so each gap is 30
        // and the outer edges get none.
        outRect.set(column * spacing / spanCount, 0,
                spacing - (column + 1) * spacing / spanCount,
                isLastRow(parent, currentPos, spanCount, childCount) ?
                        (includeEdge ? dividerSize : 0) : dividerSize);

    }

    /**
     * Returns -1 for any other layout manager.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();

        }
        return spanCount;
    }

    /**
     * In a horizontal staggered grid an item counts as last when its one-based position is a
     * multiple of spanCount: with spanCount 2, positions 1, 3 and 5. Layout managers other than
     * these two grids never report a last row.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            return isInLastRowOfGrid(pos, spanCount, childCount);

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();//水平方向或者垂直方向
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {

                return isInLastRowOfGrid(pos, spanCount, childCount);
            } else {
                pos += 1;
                return pos % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * lines is the size of a final partial row. With 10 items and spanCount 3 it is 1, so only
     * position 9 qualifies; with 9 items it is 0, so positions 6, 7 and 8 do.
     */
    private boolean isInLastRowOfGrid(int pos, int spanCount, int childCount) {

        int lines = childCount % spanCount;
        if (lines == 0) {
            if (pos >= childCount - spanCount)
                return true;// 如果是最后一行，则不需要绘制底部
        } else {//最后一行不能整除
            if (pos >= childCount - lines)
                return true;
        }
        return false;
    }

    public static class Builder {

        private int dividerSize;
        private Context context;
        private Resources resources;
        private int spacing;
        private boolean includeEdge;
        private int color;

        /**
         * Defaults are zero spacing and divider size, white, and includeEdge true; no setter
         * changes the colour or includeEdge.
         */
        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
            this.includeEdge = true;
            this.dividerSize = 0;
            this.spacing = 0;
            this.color = Color.WHITE;
        }

        /**
         * Takes a dimension resource id, as setDividerSize does, and stores its pixel size.
         */
        public Builder setSpacing(int spacing) {
            this.spacing = this.resources.getDimensionPixelSize(spacing);
            return this;
        }

        public Builder setDividerSize(int sizeResId) {
            this.dividerSize = this.resources.getDimensionPixelSize(sizeResId);

            return this;
        }

        public GridDividerDecoration build() {
            return new GridDividerDecoration(dividerSize, spacing, color, includeEdge);
        }

    }

}
