/*
 * Orders detected objects so that those whose required mask id is in maskIds come first; objects
 * on the same side compare equal, so a stable sort keeps their existing order.
 */
package app.remove.erase;

import java.util.Comparator;
import java.util.Set;

import ixvelio.app.remove.network.model.DetectObjectModel;

public final class MaskSortComparator implements Comparator<DetectObjectModel> {
    public final Set<String> maskIds;
    public final int variant;

    public MaskSortComparator(Set<String> set, int i) {
        this.variant = i;
        this.maskIds = set;
    }

    @Override
    public final int compare(DetectObjectModel detectObjectModel, DetectObjectModel detectObjectModel2) {
        int kind = this.variant;
        Set<String> set = this.maskIds;
        switch (kind) {
            case 0:
                // Arguments are swapped: with the first object in the set and the second not,
                // Boolean.compare(false, true) is -1, placing the first earlier. Every variant
                // value takes this same path.
                return Boolean.compare(set.contains(detectObjectModel2.getRequiredMaskId()),
                        set.contains(detectObjectModel.getRequiredMaskId()));
            default:
                return Boolean.compare(set.contains(detectObjectModel2.getRequiredMaskId()),
                        set.contains(detectObjectModel.getRequiredMaskId()));
        }
    }
}
