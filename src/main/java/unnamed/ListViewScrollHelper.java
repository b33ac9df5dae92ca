/*
 * Adapts AutoScrollHelper to a ListView. Horizontal scrolling is always refused, vertical
 * scrolling is allowed only while content remains beyond the edge in that direction, and scroll
 * requests move the list by the vertical amount alone.
 */
package unnamed;

import android.widget.ListView;
import androidx.core.widget.AutoScrollHelper;
import androidx.core.widget.ListViewCompat;

public class ListViewScrollHelper extends AutoScrollHelper {
    public final ListView listView;

    public ListViewScrollHelper(ListView view) {
        super(view);
        listView = view;
    }

    @Override
    public boolean canTargetScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canTargetScrollVertically(int direction) {
        final ListView listView = this.listView;
        final int itemCount = listView.getCount();
        // An empty list can never scroll, and returning early skips the child lookups below.
        if (itemCount == 0) {
            return false;
        }
        final int childCount = listView.getChildCount();
        final int firstPosition = listView.getFirstVisiblePosition();
        // lastPosition is one past the last visible item; for example, a first position of 10 with
        // 5 children gives 15, so a 15-item list has its end on screen.
        final int lastPosition = firstPosition + childCount;
        if (direction > 0) {
            if (lastPosition >= itemCount &&
                listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight()) {
                return false;
            }
        } else if (direction < 0) {
            if (firstPosition <= 0 && listView.getChildAt(0).getTop() >= 0) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void scrollTargetBy(final int x, final int y) {
        ListViewCompat.scrollListBy(listView, y);
    }
}
