/*
 * Adapts one Student to a row of the FastAdapter student list. withStudent() sets the student
 * before the item is added, getViewHolder() and getLayoutRes() tell the adapter how to build the
 * row, bindView() fills its image and labels, and unbindView() blanks the labels when the row is
 * recycled.
 */
package com.dalnonex.app.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.dalnonex.app.R;
import com.dalnonex.app.data.model.Student;

import java.util.List;

public class StudentItem extends AbstractItem<StudentItem, StudentItem.ViewHolder>{
    private Student student;

    public StudentItem withStudent(Student student) {
        this.student = student;
        return this;
    }

    public Student getStudent() {
        return student;
    }

    @Override
    public StudentItem.ViewHolder getViewHolder(View v) {
        return new StudentItem.ViewHolder(v);
    }

    @Override
    public int getType() {
        // Item-type key for the adapter; rows returning equal values can reuse each other's view
        // holders.
        return R.id.student_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_student;
    }

    @Override
    public void bindView(StudentItem.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        // withStudent() must have been called before binding, since every line here reads student.
        // Glide shows ic_user_pic until the photo loads, and crops the image to fill the view.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_user_pic)
                .centerCrop();
        Glide.with(holder.rootView)
                .load(this.student.getStudentImg())
                .apply(requestOptions)
                .into(holder.studentPhoto);

        holder.txSchoolName.setText(student.getSchoolName());
        holder.txStudentName.setText(student.getName());
        // Labels carry fixed prefixes, so a schid of 123 shows as "No Induk : 123" and a class
        // name of 7A as "Kelas 7A".
        String nik = "No Induk : "+ student.getSchid();
        holder.txStudentNik.setText(nik);
        String className = "Kelas " + student.getClassName();
        holder.txStudentClassName.setText(className);

    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Text is cleared so a recycled row shows no stale labels before its next bind.
        holder.txSchoolName.setText(null);
        holder.txStudentName.setText(null);
        holder.txStudentNik.setText(null);
        holder.txStudentClassName.setText(null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        @BindView(R.id.student_photo)
        ImageView studentPhoto;
        @BindView(R.id.tx_school_name)
        TextView txSchoolName;
        @BindView(R.id.tx_student_name)
        TextView txStudentName;
        @BindView(R.id.tx_student_nik)
        TextView txStudentNik;
        @BindView(R.id.tx_student_class)
        TextView txStudentClassName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.rootView = view;
        }
    }
}
