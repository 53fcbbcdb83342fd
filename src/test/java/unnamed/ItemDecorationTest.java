/*
 * Robolectric tests for two RecyclerView item decorations, measured on a 3-column
 * GridLayoutManager with 7 fixed-height cells. offsets() lays the grid out 300 pixels wide and
 * reads each child's decoration insets back from the layout manager, so each test compares one
 * space-separated string of left,top,right,bottom values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemDecorationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Lays out 7 cells in a 3-column grid; returns each cell's offsets "left,top,right,bottom". */
    private String offsets(RecyclerView.ItemDecoration decoration) {
        RecyclerView grid = new RecyclerView(context);
        GridLayoutManager layout = new GridLayoutManager(context, 3);
        grid.setLayoutManager(layout);
        grid.addItemDecoration(decoration);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(context);
                // Cells fill their column's width and are 50 pixels tall.
                cell.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(cell) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 7;
            }
        });
        // A height spec of 0 is UNSPECIFIED, so the grid grows to hold every row and all 7 cells
        // become children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 300, grid.getMeasuredHeight());
        String s = "";
        for (int i = 0; i < grid.getChildCount(); i++) {
            View c = grid.getChildAt(i);
            // The layout manager reports the insets the decoration set for each child.
            s += " " + layout.getLeftDecorationWidth(c) + "," + layout.getTopDecorationHeight(c) + ","
                    + layout.getRightDecorationWidth(c) + "," + layout.getBottomDecorationHeight(c);
        }
        return s.trim();
    }

    @Test
    public void gridDividerSplitsSpacingOverColumnsAndLeavesRoomForDividers() {
        // 24dp spacing, 4dp dividers (mdpi: pixels)
        String row = "0,0,16,4 8,0,8,4 16,0,0,4 ";
        // 24 pixels of spacing over 3 columns gives each cell 16 pixels of side insets, split by
        // column as 0+16, 8+8 and 16+0, plus the 4-pixel divider at the bottom; the seventh cell
        // starts a new row in column 0.
        assertEquals(row + row + "0,0,16,4", offsets(new GridDividerDecoration.Builder(context)
                .setSpacing(R.dimen.abc_dialog_padding_material).setDividerSize(R.dimen.abc_control_inset_material).build()));
    }

    @Test
    public void spacingGivesTopOnlyToTheFirstItem() {
        // The first item gets 10 on every side and the other six get no top inset, so each gap
        // between items is a single bottom inset of 10.
        assertEquals("10,10,10,10" + " 10,0,10,10".repeat(6), offsets(new SpacingItemDecoration(10)));
    }
}
