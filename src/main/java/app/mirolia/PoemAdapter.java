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

import java.util.List;

/**
 * List adapter for Poem rows. It uses a view holder, one shared typeface and alternating row
 * colours.
 */
public class PoemAdapter extends ArrayAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List poems;
    public Typeface typeface;
    public View view;

    /**
     * Caches the row's child views so that recycled rows skip findViewById. The casts require the
     * row layout to use these view types.
     */
    public class PoemViewHolder {
        public RelativeLayout root;
        public ImageView image;
        public TextView numberText;
        public TextView titleText;

        public PoemViewHolder(View view) {
            this.root = (RelativeLayout) view.findViewById(IdRes.Rlayoutyes);
            this.image = (ImageView) view.findViewById(IdRes.imageView);
            this.numberText = (TextView) view.findViewById(IdRes.shomareghazal);
            this.titleText = (TextView) view.findViewById(IdRes.ghazaltitle);
        }
    }

    public PoemAdapter(Context context, int i, List list) {
        super(context, i, list);
        this.context = context;
        this.poems = list;
        // The font is loaded once here and reused for every row.
        Typeface createFromAsset = Typeface.createFromAsset(getContext().getAssets(), "nassim-regular.ttf");
        this.typeface = createFromAsset;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        PoemViewHolder poemViewHolder;
        // This field holds only the row most recently returned and is overwritten on each call.
        this.view = view;
        // Only a new row is inflated and tagged. A recycled row brings its holder in its tag.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            this.inflater = layoutInflater;
            View inflate = layoutInflater.inflate(LayoutRes.ghazal_item, null);
            this.view = inflate;
            poemViewHolder = new PoemViewHolder(inflate);
            this.view.setTag(poemViewHolder);
        } else {
            poemViewHolder = (PoemViewHolder) view.getTag();
        }
        Poem poem = (Poem) this.poems.get(i);
        // The colour is set on every bind because a recycled row keeps its previous colour.
        // Position 0 gets layoutlistoddcolor.
        if (i % 2 == 0) {
            poemViewHolder.root.setBackgroundColor(this.context.getResources().getColor(ColorRes.layoutlistoddcolor));
        } else {
            poemViewHolder.root.setBackgroundColor(this.context.getResources().getColor(ColorRes.layoutlistevencolor));
        }
        // The decoration image is requested again on every bind, including for recycled rows.
        com.bumptech.glide.Glide.with(this.context).load(DrawableRes.hashie_2).into(poemViewHolder.image);
        poemViewHolder.numberText.setTypeface(this.typeface);
        poemViewHolder.titleText.setTypeface(this.typeface);
        // numberText shows the label and titleText shows the poem text.
        poemViewHolder.numberText.setText(poem.string);
        poemViewHolder.titleText.setText(poem.text);
        return this.view;
    }
}
