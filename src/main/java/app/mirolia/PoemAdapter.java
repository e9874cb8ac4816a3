/*
 * Feeds Poem objects into a list view, one row per entry. Each row gets an alternating background
 * color, a fixed image, and the poem's label and text set in a font loaded from assets. getView
 * reuses recycled rows through a holder kept in the row's tag, so the findViewById lookups run
 * once per inflated row. getView reads rows from the list passed to the constructor.
 */
package app.mirolia;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class PoemAdapter extends ArrayAdapter<Poem> {
    public Context context;
    public LayoutInflater inflater;
    public List<Poem> poems;
    public Typeface typeface;
    public View view;

    public class PoemViewHolder {
        public RelativeLayout root;
        public ImageView image;
        public TextView numberText;
        public TextView titleText;

        public PoemViewHolder(View view) {
            this.root = view.findViewById(IdRes.Rlayoutyes);
            this.image = view.findViewById(IdRes.imageView);
            this.numberText = view.findViewById(IdRes.shomareghazal);
            this.titleText = view.findViewById(IdRes.ghazaltitle);
        }
    }

    public PoemAdapter(Context context, int resource, List<Poem> poems) {
        super(context, resource, poems);
        this.context = context;
        this.poems = poems;
        // Loads the typeface once per adapter rather than once per row, and every row's two text
        // views share it.
        this.typeface = Typeface.createFromAsset(getContext().getAssets(), "nassim-regular.ttf");
    }

    // Filter that never filters anything.
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override // android.widget.Filter
            public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            }

            @Override // android.widget.Filter
            public Filter.FilterResults performFiltering(CharSequence charSequence) {
                return null;
            }
        };
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        PoemViewHolder poemViewHolder;
        // The view field holds the row being bound. Each call overwrites it, so it only ever
        // refers to the latest row.
        this.view = convertView;
        // A null convertView means there is no row to recycle. The code inflates one, builds its
        // holder and stores the holder in the tag so later calls can reuse it.
        if (convertView == null) {
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.view = this.inflater.inflate(LayoutRes.ghazal_item, null);
            poemViewHolder = new PoemViewHolder(this.view);
            this.view.setTag(poemViewHolder);
        } else {
            // A recycled row already carries the holder that was stored in its tag when it was
            // inflated.
            poemViewHolder = (PoemViewHolder) convertView.getTag();
        }
        Poem poem = this.poems.get(position);
        // Positions 0, 2, 4 take layoutlistoddcolor and positions 1, 3, 5 take
        // layoutlistevencolor. Every bind recolors the row because a recycled view keeps the
        // background of its previous position.
        if (position % 2 == 0) {
            poemViewHolder.root.setBackgroundColor(this.context.getResources().getColor(ColorRes.layoutlistoddcolor));
        } else {
            poemViewHolder.root.setBackgroundColor(this.context.getResources().getColor(ColorRes.layoutlistevencolor));
        }
        // Every row shows the hashie_2 drawable; the poem's own imageRes is not read here.
        Glide.with(this.context).load(DrawableRes.hashie_2).into(poemViewHolder.image);
        poemViewHolder.numberText.setTypeface(this.typeface);
        poemViewHolder.titleText.setTypeface(this.typeface);
        poemViewHolder.numberText.setText(poem.label);
        poemViewHolder.titleText.setText(poem.text);
        return this.view;
    }
}
