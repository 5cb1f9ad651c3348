/*
 * Holds the id, display name and selection state for one metro area row. Wrapper carries a list of
 * view models whose field Parceler converts with ViewModelParcelConverter.
 */
package com.welletec.ui.locationpicker;

import com.welletec.model.MetroArea;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.ui.shared.adapter.ViewModelParcelConverter;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

public class MetroAreaViewModel extends ViewModel {

    /**
     * New models always start unselected. A null argument throws NullPointerException.
     */
    public static ViewModel toViewModel(MetroArea aMetroArea) {
        MetroAreaViewModel viewModel = new MetroAreaViewModel();
        viewModel.id = aMetroArea.id();
        viewModel.name = aMetroArea.displayName();
        viewModel.isSelected = false;
        return viewModel;
    }

    String id;
    String name;
    /**
     * Package-private so the parcel wrapper and package helper can reach it directly. This class
     * itself offers only a setter for it.
     */
    boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() { return name; }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


    public interface MetroAreaOnClickListener {
        void onMetroAreaClicked(MetroAreaViewModel viewModel);
    }

    @Parcel
    public static class Wrapper {
        /**
         * Parceler uses ViewModelParcelConverter for this list rather than its default handling.
         */
        @ParcelPropertyConverter(ViewModelParcelConverter.class) List<ViewModel> viewModels;

        /**
         * Leaves viewModels null until it is set.
         */
        public Wrapper() { }

        public Wrapper(List<ViewModel> viewModels) {
            this.viewModels = viewModels;
        }

        public List<ViewModel> getViewModels() {
            return viewModels;
        }
    }
}
