/*
 * A list of channel names taken from the R.array.channels resource, one plain text row each;
 * clearData empties the list and reload fills it again.
 */
package app.core.main.user;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.xplay.server458.R;

import java.util.ArrayList;

/*
频道列表
 */
public class ChannelView extends ListView {
    private final ArrayAdapter<CharSequence> adapter;

    public ChannelView(Context context) {
        super(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        setAdapter(adapter);
        reload();
    }

    public void clearData() {
        adapter.clear();
    }

    public void reload() {
        // This appends rather than replaces, so calling reload without clearData first shows every
        // channel twice.
        adapter.addAll(getResources().getTextArray(R.array.channels));
    }
}
