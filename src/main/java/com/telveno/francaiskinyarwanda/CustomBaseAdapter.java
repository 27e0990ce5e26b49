/*
 * Feeds a list of PhraseItem objects to a list view, one row per item showing an icon and two text
 * lines. The constructor keeps the caller's list by reference, so getCount and getItem read it as
 * it stands. getView inflates the one_phrase layout only when no recycled row is given, and caches
 * its three child views in a ViewHolder stored as the row's tag so recycled rows skip the lookups.
 */
package com.telveno.francaiskinyarwanda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomBaseAdapter extends BaseAdapter{

    Context context;
    List<PhraseItem> phraseItems;

    public CustomBaseAdapter(Context context, List<PhraseItem> phraseItems){
        this.context = context;
        this.phraseItems = phraseItems;
    }

    /* Private View Holder Class */
    private class ViewHolder{
        ImageView imageView;
        TextView txtPhrase;
        TextView txtPhraseKinya;
    }
    @Override
    public int getCount(){
        return phraseItems.size();
    }
    @Override
    public Object getItem(int position){
        return phraseItems.get(position);
    }
    @Override
    public long getItemId(int position){
        // indexOf gives the first equal item's index, so duplicates share an id: equal items at 0
        // and 3 both return 0.
        return phraseItems.indexOf(getItem(position));
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder = null;
        LayoutInflater myInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(convertView == null){
            convertView = myInflater.inflate(R.layout.one_phrase, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
            holder.txtPhrase = (TextView) convertView.findViewById(R.id.txt_Engl);
            holder.txtPhraseKinya = (TextView) convertView.findViewById(R.id.txt_Kinya);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        PhraseItem row_pos = (PhraseItem) getItem(position);
        holder.txtPhrase.setText(row_pos.getPhrase());
        holder.txtPhraseKinya.setText(row_pos.getTitleKinya());
        // getPhraseId is read as a drawable resource id.
        holder.imageView.setImageResource(row_pos.getPhraseId());

        return convertView;
    }
}
