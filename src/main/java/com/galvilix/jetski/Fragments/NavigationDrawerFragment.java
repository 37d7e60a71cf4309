package com.galvilix.jetski.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvilix.jetski.R;
import com.galvilix.jetski.model.Test;

/**
 * The question drawer of ScreenSlideActivity. It lists the questions of the test, marks the
 * answered ones, and a tap on a question tells the host activity which page to show.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * The host activity must implement this. onTestSelect receives the 0-based page of the tapped
     * question.
     */
    public interface TestCommunicator {
        public void onTestSelect(int testPage);
    }

    private DrawerLayout mDrawerLayout;
    private View containerView;
    private ListView questionsList;
    private boolean[] answered = new boolean[0];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        questionsList = new ListView(getActivity());
        questionsList.setBackgroundColor(getResources().getColor(R.color.white));
        questionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((TestCommunicator) getActivity()).onTestSelect(position);
                mDrawerLayout.closeDrawer(containerView);
            }
        });
        return questionsList;
    }

    /**
     * Lists the questions, numbered from 1. fragmentId is the id of this fragment in the host
     * layout, the drawer that the DrawerLayout opens and closes.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Test[] tests) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        answered = new boolean[tests.length];
        String[] titles = new String[tests.length];
        for (int i = 0; i < tests.length; i++) {
            titles[i] = (i + 1) + ". " + tests[i].getTitle();
        }
        questionsList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                row.setBackgroundColor(getResources().getColor(answered[position] ? R.color.md_green_500 : R.color.white));
                return row;
            }
        });
    }

    /**
     * Marks the question at position as answered. The drawer is the one given to setUp, so
     * drawerLayout may be null.
     */
    public void setItem(int fragmentId, DrawerLayout drawerLayout, int position) {
        answered[position] = true;
        ((ArrayAdapter) questionsList.getAdapter()).notifyDataSetChanged();
    }

    public void openDrawerLayout() {
        mDrawerLayout.openDrawer(containerView);
    }
}
