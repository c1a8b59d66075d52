/* Stand-in for the outside list-adapter library (obfuscated name kept): a BaseAdapter with one layout per item type. */
package c.c.a.a.a;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class d_2<T extends b, K extends i> extends BaseAdapter {
    public Context E;
    private final List<T> data;
    private final SparseIntArray layouts = new SparseIntArray();

    public d_2(List<T> data) {
        this.data = data;
    }

    protected void e(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public int l() {
        return 0;
    }

    public abstract void a(K holder, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        E = parent.getContext();
        int type = getItem(position).getItemType();
        View view = LayoutInflater.from(E).inflate(layouts.get(type), parent, false);
        a((K) new i(view, type, position), getItem(position));
        return view;
    }
}
