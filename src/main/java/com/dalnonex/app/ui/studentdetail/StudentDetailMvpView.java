package com.dalnonex.app.ui.studentdetail;

import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.ui.base.MvpView;

public interface StudentDetailMvpView extends MvpView {
    /**
     * Receives the child loaded from the server, on the main thread.
     */
    void showStudent(Student student);
}
