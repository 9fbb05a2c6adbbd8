/*
 * Backs a list widget with Task rows. getView reuses a row when one is offered and rewrites all
 * three text fields, so no stale values remain.
 */
package melvodor.facesign.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import melvodor.facesign.R;
import melvodor.facesign.bean.Task;

/**
 * Rows of saved tasks: code, person's name and creation time.
 */
public class TaskAdapter extends BaseAdapter {
    private final List<Task> list;

    public TaskAdapter(List<Task> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Task getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false because the list adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_task, parent, false);
        }
        // A null creation time shows as empty text, which also clears a recycled row. Otherwise HH
        // gives a zero-padded 24-hour clock, so five past nine in the evening reads 21:05.
        Task task = getItem(position);
        ((TextView) convertView.findViewById(R.id.code)).setText(task.getTaskCode());
        ((TextView) convertView.findViewById(R.id.name)).setText(task.getPersonName());
        ((TextView) convertView.findViewById(R.id.time)).setText(task.getCreationTime() == null
                ? "" : DateFormat.format("yyyy-MM-dd HH:mm", task.getCreationTime()));
        return convertView;
    }
}
