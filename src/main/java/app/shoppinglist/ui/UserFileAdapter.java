/*
 * Lists stored files in a RecyclerView, one row per StoredFile, showing its name and its insert
 * date formatted with a pattern from string resources. The adapter keeps the list it was given
 * rather than a copy, and upsertFile replaces or adds a file, re-sorts the list newest first and
 * refreshes every row. All rows use one layout and a single view type.
 */
package app.shoppinglist.ui;

import android.app.backup.BackupManager;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shopping.model.StoredFile;

import com.welrotor.diamondcoming.shopperslist.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class UserFileAdapter extends RecyclerView.Adapter {
    /**
     * Keeps the name and date views of one row, so binding needs no further lookups.
     */
    public static class FileHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView dateView;

        public FileHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            dateView = itemView.findViewById(R.id.date);
        }
    }

    public Context context;
    public ArrayList<StoredFile> files;

    public UserFileAdapter(ArrayList<StoredFile> data, Context context){
        this.context=context;
        this.files=data;
        context.getSharedPreferences("ShoppersList",Context.MODE_PRIVATE).edit();
        new BackupManager(context);
    }
    @Override
    public int getItemCount()
    {
        return files.size();
    }
    /**
     * Gives callers the file behind a row, using the same index as the rows.
     */
    public StoredFile getItem(int position){
        return files.get(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int pos)
    {
        FileHolder holder=(FileHolder)viewHolder;
        StoredFile file= this.files.get(pos);
        holder.nameView.setText(file.name);
        // insert_date is in seconds and Date takes milliseconds, so the value is multiplied by
        // 1000; for example, 90 becomes 90000.
        long unix_date = file.insert_date;

        // A new formatter is built on each bind, using the resource pattern and the default
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat(context.getResources().getString(R.string.US_DATE_TIME_FORMAT));
        String date_string = sdf.format(new Date(unix_date*1000L));
        holder.dateView.setText(date_string);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        FileHolder holder;
        view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_user_file, parent, false);
        holder=new FileHolder(view);

        return holder;
    }

    @Override
    public int getItemViewType(int pos)
    {
        // All rows share one layout, so every position reports type 0.
        return 0;
    }

    /**
     * Files are matched by gid. A match is replaced in place, or a new file appended; either way
     * the list is re-sorted newest first and the whole list refreshed.
     */
    public void upsertFile(StoredFile file){
        boolean file_found = false;
        // Only the first file with a matching gid is replaced; the loop stops there.
        for(int i = 0; i<files.size(); i++){
            if(files.get(i).gid.equals(file.gid)){
                files.set(i,file);
                Collections.sort(files, new Comparator()  {
                    @Override
                    public int compare(Object o1, Object o2)   {
                        StoredFile p1 = (StoredFile) o1;
                        StoredFile p2 = (StoredFile) o2;
                        // The arguments are compared in reverse, so the larger insert_date sorts
                        // first: dates 100 and 200 come out as 200, then 100.
                        return Double.compare(p2.insert_date, p1.insert_date);
                    }
                });
                notifyDataSetChanged();
                file_found = true;
                break;
            }
        }
        // With no match, the file is appended and then sorted into its place by date.
        if(!file_found) {
            files.add(file);
            Collections.sort(files, new Comparator()  {
                public int compare(Object o1, Object o2)   {
                    StoredFile p1 = (StoredFile) o1;
                    StoredFile p2 = (StoredFile) o2;
                    return Double.compare(p2.insert_date, p1.insert_date);
                }
            });
            notifyDataSetChanged();
        }
        Log.v("ListBackups",":"+files.size());
    }


}
