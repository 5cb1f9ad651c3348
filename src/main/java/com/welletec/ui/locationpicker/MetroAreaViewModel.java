package com.welletec.adapter.metroarea;

import com.welletec.adapter.ViewModel;
import com.welletec.model.MetroArea;

public class MetroAreaViewModel extends ViewModel {

    /**
     * Every new model starts unselected, and aMetroArea must not be null.
     */
    public static ViewModel toViewModel(MetroArea aMetroArea) {
        MetroAreaViewModel viewModel = new MetroAreaViewModel();
        viewModel.id = aMetroArea.getId();
        viewModel.name = aMetroArea.getDisplayName();
        viewModel.isSelected = false;
        return viewModel;
    }

    String id;
    String name;
    boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() { return name; }

    /**
     * Only the model changes. A bound row shows the new state after its next bind.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


    public interface MetroAreaOnClickListener {
        void onMetroAreaClicked(MetroAreaViewModel viewModel);
    }
}
