package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemDecorationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Lays out 7 cells in a 3-column grid and returns each cell's "left,top,right,bottom" offsets. */
    private String offsets(RecyclerView.ItemDecoration decoration) {
        RecyclerView grid = new RecyclerView(context);
        GridLayoutManager layout = new GridLayoutManager(context, 3);
        grid.setLayoutManager(layout);
        grid.addItemDecoration(decoration);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 7;
            }
        });
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 1000);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View c = grid.getChildAt(i);
            s.append(layout.getLeftDecorationWidth(c)).append(',').append(layout.getTopDecorationHeight(c)).append(',')
                    .append(layout.getRightDecorationWidth(c)).append(',').append(layout.getBottomDecorationHeight(c)).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void gridDividerSplitsSpacingOverColumnsAndLeavesRoomForDividers() {
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.abc_dialog_padding_material);
        int divider = context.getResources().getDimensionPixelSize(R.dimen.abc_control_inset_material);
        assertEquals(24, spacing);
        assertEquals(4, divider);
        String row = "0,0,16,4 8,0,8,4 16,0,0,4 ";
        assertEquals(row + row + "0,0,16,4", offsets(new GridDividerDecoration.Builder(context)
                .setSpacing(R.dimen.abc_dialog_padding_material).setDividerSize(R.dimen.abc_control_inset_material).build()));
    }

    @Test
    public void spacingGivesTopOnlyToTheFirstItem() {
        String others = " 10,0,10,10";
        assertEquals("10,10,10,10" + others.repeat(6), offsets(new SpacingItemDecoration(10)));
    }
}
