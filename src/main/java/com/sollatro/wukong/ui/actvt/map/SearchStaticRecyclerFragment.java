/*
 * Shows a fixed list of ten two-line strings in a RecyclerView and registers the fragment with the
 * default EventBus for MainEvent callbacks. onCreateView builds the list, sets the adapter and a
 * touch listener that stops parent views from taking the recycler's gestures, then registers.
 * onDestroyView passes the fragment to DealUtils.unregisterFragment. The nested adapter binds each
 * string to a text view, and only when a ListOnItemClickListener is set before binding does it
 * forward taps and long taps with the row's current position.
 */
package com.sollatro.wukong.ui.actvt.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.util.DealUtils;
import com.sollatro.wukong.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchStaticRecyclerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.frag_search, container, false);
        RecyclerView recycler = v.findViewById(R.id.search_static_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<String > list = new ArrayList<String>();
        // Builds rows "0 -- \naa" through "9 -- \naa", and the newline makes each show on two
        // lines.
        for(int i=0;i<10;i++){
            list.add(i+" -- \n"+"aa");
        }
        recycler.setAdapter(new ListViewAdapter(list));

        // Asking the parent not to intercept lets the recycler keep its scroll inside a scrolling
        // parent; returning false leaves the event to the recycler's own handling.
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Registration runs each time the view is created, so it must stay paired with the
        // teardown in onDestroyView; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DealUtils.unregisterFragment(this);
    }

    public void onEventMainThread(MainEvent event) {
        // Any error in handling is caught and dropped, so it never propagates back into the bus
        // delivery.
        try {
            switch (event.code) {
                case -36005:
                    new ArrayList<>();
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Adapter showing a list of strings on the recycler view.
     */
    public class ListViewAdapter extends RecyclerView.Adapter {

        /**
         * The list passed in is kept as is, not copied, so changes made to it show after a notify
         * call.
         */
        public List<String > items;
        private ListOnItemClickListener itemClickListener;

        public ListViewAdapter(List<String > items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list given to the constructor makes this throw when the recycler asks for the
            // count.
            return items.size();
        }

        class ListViewHolder extends RecyclerView.ViewHolder {

            private final TextView detailsView;

            public ListViewHolder(View view) {
                super(view);
                // search_item must contain card_details, or setText in bindHolder fails on a null
                // view.
                detailsView = view.findViewById(R.id.card_details);

            }
        }

        /**
         * The view type is ignored; every row uses the search_item layout.
         */
        public ListViewHolder createHolder(ViewGroup parent, int type) {

            return new ListViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.search_item, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates ListViewHolder instances.
            bindHolder((ListViewHolder) holder, position);
        }

        /**
         * The listener is read when a row is bound, so setting it later affects only rows bound
         * afterwards.
         */
        public void setOnItemClickListener(ListOnItemClickListener listener) {
            itemClickListener = listener;
        }

        /**
         * Sets the item text and, if a listener is set, the click listeners.
         *
         * @param holder   ListViewHolder
         * @param position index of the item in the list
         */
        public void bindHolder(final ListViewHolder holder, int position) {
            holder.detailsView.setText(items.get(position));

            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time instead of using the bind-time value,
                        // since rows may have moved; it can be NO_POSITION (-1) while a layout is
                        // pending.
                        int position = holder.getAdapterPosition();
                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getAdapterPosition();
                        itemClickListener.onItemLongClick(holder.itemView, position);

                        // Returning false leaves the long press unconsumed, so the click listener
                        // also fires when the press is released.
                        return false;
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    /**
     * Click event interface for items of the list
     */
    public interface ListOnItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }
}
