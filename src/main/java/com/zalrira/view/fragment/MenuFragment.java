/*
 * Inflates the main menu layout and logs its creation; it keeps no state and adds no listeners of
 * its own.
 */
package com.zalrira.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalrira.R;

/**
 * Main menu fragment.
 */
public class MenuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("frag", "create menu fragment");
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }
}
