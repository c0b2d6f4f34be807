/*
 * Fragment base that keeps its hidden or shown state across recreation. onSaveInstanceState
 * records isHidden(), and both onCreate and onCreateView read it back and commit a hide or show
 * transaction for this fragment.
 */
package com.jalvera.heifengli.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class BaseFg extends Fragment {
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null bundle means a fresh creation, so visibility is left to whoever added the
        // fragment.
        if (savedInstanceState != null) {
            // A missing key reads back as false, which shows the fragment.
            boolean isHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            // Unlike commitAllowingStateLoss in onCreate, commit() throws if the manager has
            // already saved its state.
            ft.commit();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the flag is stored next to the framework's own fragment state.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }
}
