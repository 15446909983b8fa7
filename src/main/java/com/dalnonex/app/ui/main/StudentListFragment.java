/*
 * Shows a fixed list of students handed in through the STUDENT_LIST argument, one StudentItem per
 * student in a FastItemAdapter. Taps and swipe-to-refresh are passed to the host activity, which
 * onAttach() requires to implement OnFragmentInteractionListener. The fragment itself never
 * reloads data; on a successful refresh the host replaces it with a new instance holding the fresh
 * list.
 */
package com.dalnonex.app.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.dalnonex.app.R;
import com.dalnonex.app.data.model.Student;

import java.util.ArrayList;
import java.util.List;

public class StudentListFragment extends Fragment {
    public static String STUDENT_LIST = "STUDENT_LIST";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Set once in onCreate() from the arguments, or empty when there are none; onCreateView()
     * turns it into adapter items.
     */
    List<Student> students;
    FastItemAdapter<StudentItem> adapter;


    private OnFragmentInteractionListener mListener;

    public StudentListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            students = getArguments().getParcelableArrayList(STUDENT_LIST);
        }else{
            students = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_student_list, container, false);
        setHasOptionsMenu(true);
        ButterKnife.bind(this, v);


        adapter = new FastItemAdapter<>();
        mRecyclerView.setAdapter(adapter);

        // The listener is read at tap time, so taps work only between onAttach() and onDetach();
        // returning true marks the click as consumed.
        adapter.withOnClickListener((v1, adapter, item, position) -> {
            mListener.onClickItem(item.getStudent());
            return true;
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Items are rebuilt from students each time the view is created, so the list reappears
        // after the view is recreated without another fetch.
        for (Student student : students) {
            adapter.add(new StudentItem().withStudent(student));
        }
        adapter.notifyAdapterDataSetChanged();

        swipeRefresh.setOnRefreshListener(() -> mListener.onSwipeRefresh());
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here exposes a host that cannot receive callbacks as soon as the fragment is
        // attached, rather than on the first tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onClickItem(Student student);
        void onSwipeRefresh();
    }
}
