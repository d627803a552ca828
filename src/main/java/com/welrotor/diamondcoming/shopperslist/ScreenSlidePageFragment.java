/*
 * Builds one page of a slide sequence. The "position" integer in the fragment's arguments picks
 * one of four page layouts, 0 to 3, and any other value or missing arguments give page 0. Pages
 * are created through newInstance, which attaches the caller's bundle as the arguments.
 */
package com.welrotor.diamondcoming.shopperslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The fragment containing a simple view.
 */
public class ScreenSlidePageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflate the layout containing an illustration and description for this screen
        ViewGroup rootView = null;
        // Defaults to 0 so that a fragment created with no arguments still shows the first page.
        int position = 0;

        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
        }

        // Example: position 2 inflates page_2, while 7 or -1 reach the default case and inflate
        // page_0.
        switch (position) {
            case 0:
                // attachToRoot is false because the fragment manager adds the returned view to the
                // container itself.
                rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page_0, container, false);
                break;
            case 1:
                rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page_1, container, false);
                break;
            case 2:
                rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page_2, container, false);
                break;
            case 3:
                rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page_3, container, false);
                break;
            default:
                rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page_0, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }


    /**
     * The bundle should carry "position" as an int; the same bundle becomes the arguments that
     * onCreateView reads.
     */
    public static ScreenSlidePageFragment newInstance(Bundle args) {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
