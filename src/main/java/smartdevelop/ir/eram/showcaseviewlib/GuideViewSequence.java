/*
 * Keeps an ordered queue of target view ids and, for a given id, returns the id just before or
 * after it in that order; either setter swaps the whole queue.
 */
package smartdevelop.ir.eram.showcaseviewlib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class GuideViewSequence {
    private List<Integer> showcaseQueue;

    public GuideViewSequence() {
        showcaseQueue = new ArrayList<>();
    }

    public void setShowcaseQueue(Integer[] seq) {
        // Arrays.asList gives a fixed-size list backed by the array, so adding or removing ids
        // throws.
        showcaseQueue = Arrays.asList(seq);
    }

    /**
     * For queue [5,7,9] and target 7, prev gives 5 and next gives 9; the first id's prev and the
     * last id's next are -1.
     */
    public int getShowcaseByTargetId_Direction(int targetId, GuideView.Direction direction) {
        Integer prevTargetId = -1;
        Integer nextTargetId = -1;
        Iterator<Integer> iterator = showcaseQueue.iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            if (!next.equals(targetId)) {
                prevTargetId = next;
                continue;
            }
            if (iterator.hasNext()) {
                nextTargetId = iterator.next();
            }
            break;
        }
        return (direction == GuideView.Direction.prev) ? prevTargetId : nextTargetId;
    }

    public boolean isLast(Integer viewId) {
        // An empty queue makes get(-1) throw IndexOutOfBoundsException.
        return viewId.equals(showcaseQueue.get(showcaseQueue.size() - 1));
    }

    public List<Integer> getShowcaseQueue() {
        return showcaseQueue;
    }

    public void setShowcaseQueue(List<Integer> showcaseQueue) {
        this.showcaseQueue = showcaseQueue;
    }
}
