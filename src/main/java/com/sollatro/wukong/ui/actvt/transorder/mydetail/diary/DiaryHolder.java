/*
 * Holds the views of one diary row in the order diary list and fills them from a TransDiaryVO: the
 * author's name, the note text and the entry time.
 */
package com.sollatro.wukong.ui.actvt.transorder.mydetail.diary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.lszs.teacher.helper.parser.FormatHelper;
import com.sollatro.wukong.R;
import com.sollatro.wukong.api.model.TransDiaryVO;

public class DiaryHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_realname)
    TextView tvRealname;

    @InjectView(R.id.tv_created)
    TextView tvCreated;

    @InjectView(R.id.tv_content)
    TextView tvContent;

    public DiaryHolder(View itemView) {
        super(itemView);
        // Runs the generated injector, so the three fields are set before bind can be called.
        ButterKnife.inject(this, itemView);
    }

    public void bind(TransDiaryVO diary) {
        // A null item leaves the texts untouched, so a recycled holder keeps showing whatever row
        // it held before.
        if (diary != null) {
            tvRealname.setText(diary.getRealName());
            tvContent.setText(diary.content);
            // The entry time is shown as a 24-hour date and time, in the form year-month-day then
            // hours:minutes:seconds.
            tvCreated.setText(FormatHelper.formatDate(diary.diaryDate, "yyyy-MM-dd HH:mm:ss"));
        }
    }

}
