/*
 * View contract letting MainPresenter hand a fetched student list to its screen.
 */
package com.dalnonex.app.ui.main;

import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.ui.base.MvpView;

import java.util.List;

public interface MainMvpView extends MvpView {
    void showStudent(List<Student> studentList);
}
