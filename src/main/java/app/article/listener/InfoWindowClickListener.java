/*
 * Opens the marker's place in whichever app handles a geo: URI. The coordinates serve as both the
 * location and the query, and the title, URI-encoded, is added as the label. The intent starts
 * only if some activity can resolve it.
 */
package app.article.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.amap.api.maps.model.LatLng;

/**
 * Tap on a map marker's info window: hands the marker's place (position and title) to a map app.
 */
public final class InfoWindowClickListener implements View.OnClickListener {
    public final Context context;
    public final LatLng position;
    public final String title;

    public InfoWindowClickListener(Context context, LatLng position, String title) {
        this.context = context;
        this.position = position;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        String place = position.latitude + "," + position.longitude;
        // For example, 39.9,116.4 with title "A B" gives "geo:39.9,116.4?q=39.9,116.4(A%20B)". A
        // null title leaves the label out.
        Uri uri = Uri.parse("geo:" + place + "?q=" + place + (title == null ? "" : "(" + Uri.encode(title) + ")"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With no app able to handle the intent, startActivity would throw
        // ActivityNotFoundException, so the tap is ignored instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
