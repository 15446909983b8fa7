/*
 * Declares the two callbacks the presenter drives: one shows a scanned student for confirmation,
 * the other shows the registration result.
 */
package com.dalnonex.app.ui.registerstudent;

import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.ui.base.MvpView;

public interface RegisterStudentMvpView extends MvpView {

    void showStudent(Student student);

    void showSuccess(String message);

}
