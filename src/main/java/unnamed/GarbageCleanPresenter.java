package unnamed;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashCategory;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;
import com.valtaza.mobile.common.CleanViewModel;
import com.valtaza.mobile.entity.GarbageSelectInfo;
import com.valtaza.mobile.garbage_clean.GarbageCleanActivity;

import java.util.ArrayList;

/**
 * Turns the junk page's checkbox taps into selection changes: it flips the tapped category or
 * item (with its sub items), lets the view model recount, and posts the new checked size.
 */
public class GarbageCleanPresenter {
    public final CleanViewModel viewModel;

    public GarbageCleanPresenter(GarbageCleanActivity activity, CleanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * A fully selected category is unselected; any other is selected whole.
     */
    public void onCategoryChecked(TrashCategory category) {
        boolean selected = !category.isSelectedAll;
        if (category.trashInfoList != null) {
            for (TrashInfo info : category.trashInfoList) {
                select(info, selected);
            }
        }
        viewModel.cleanCategory(category);
        postSelection();
    }

    /**
     * parent is the item that holds info in its "subList", or null for a top-level item; the
     * engine's recount derives the parent's state from its sub items.
     */
    public void onTrashInfoChecked(TrashInfo info, TrashCategory category, TrashInfo parent) {
        select(info, !info.isSelected);
        viewModel.cleanItem(info);
        postSelection();
    }

    public final void select(TrashInfo info, boolean selected) {
        info.isSelected = selected;
        ArrayList<TrashInfo> subList = info.bundle.getParcelableArrayList("subList");
        if (subList != null) {
            for (TrashInfo child : subList) {
                child.isSelected = selected;
            }
        }
    }

    public final void postSelection() {
        viewModel.getSelectLiveData().postValue(new GarbageSelectInfo(viewModel.getScanShowSize()));
    }
}
