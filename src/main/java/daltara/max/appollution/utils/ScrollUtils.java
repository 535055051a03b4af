/*
 * Links table views so they scroll as one. Horizontal views mirror each other's absolute scrollX
 * through scroll-change listeners. Vertical RecyclerViews each get a FollowerScrollListener that
 * passes the scroll delta to the other list. setOnScrollChangeListener replaces a listener, but
 * addOnScrollListener adds one, so calling syncVerticalScroll twice on a pair doubles the
 * follower's movement.
 */
package daltara.max.appollution.utils;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolling of the dynamic tables: the fixed column, the value rows and the header strip move
 * together.
 */
public class ScrollUtils {

    /**
     * The list stops at its ends without the over-scroll glow, so linked lists cannot drift apart
     * at the edges.
     */
    public static void setupScrollLimits(RecyclerView recyclerView) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Whichever of the two views is scrolled sideways, the other follows to the same position.
     */
    public static void syncHorizontalScroll(final HorizontalScrollView first, final HorizontalScrollView second) {
        // The equality check ends the exchange: when second is moved to scrollX, its own listener
        // finds first already there and does nothing.
        first.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (second.getScrollX() != scrollX) {
                second.scrollTo(scrollX, second.getScrollY());
            }
        });
        second.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (first.getScrollX() != scrollX) {
                first.scrollTo(scrollX, first.getScrollY());
            }
        });
    }

    /**
     * Whichever list the user scrolls vertically, the other is moved by the same amount. Only the
     * list being dragged or flung passes its movement on, so the two do not echo each other.
     */
    public static void syncVerticalScroll(final RecyclerView first, final RecyclerView second) {
        first.addOnScrollListener(new FollowerScrollListener(second));
        second.addOnScrollListener(new FollowerScrollListener(first));
    }

    private static class FollowerScrollListener extends RecyclerView.OnScrollListener {
        private final RecyclerView follower;

        FollowerScrollListener(RecyclerView follower) {
            this.follower = follower;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // scrollBy leaves the follower in SCROLL_STATE_IDLE, so the follower's own listener
            // ignores the movement it receives. Only dy is copied, and horizontal movement is not
            // passed on.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                    && follower.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                follower.scrollBy(0, dy);
            }
        }
    }
}
