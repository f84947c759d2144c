/*
 * Draws each Relative as a row with full name, kinship and picture, reusing the recycled row view
 * and inflating one only when none is given. A picture already in ImageCache is shown at once.
 * Otherwise the shared ImageHelper is asked to download it into the row's ImageView. A missing or
 * blank URL, or either of two fixed URLs, gets the person icon with no download.
 */
package com.elsazo.mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.mobile.images.ImageCache;
import com.elsazo.mobile.images.ImageHelper;
import com.elsazo.mobile.model.Relative;

import java.util.List;

public class RelativesAdapter extends ArrayAdapter<Relative> {

  private ImageHelper imageHelper;

  public RelativesAdapter(Context context, List<Relative> objects, ImageHelper imageHelper) {
    // The simple layout passed to super is never inflated, because getView always builds rows from
    // list_item_relative.
    super(context, android.R.layout.simple_list_item_1, objects);

    this.imageHelper = imageHelper;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View ret = convertView;

    if (ret == null) {
      LayoutInflater inflater =
          (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      ret = inflater.inflate(R.layout.list_item_relative, parent, false);
    }

    // Views are looked up on every call. Every branch below sets the picture, so a recycled row
    // never keeps the image of the relative it showed before.
    ImageView picture = (ImageView) ret.findViewById(R.id.list_item_relative_image);
    TextView name = (TextView) ret.findViewById(R.id.list_item_relative_name);
    TextView kinship = (TextView) ret.findViewById(R.id.list_item_relative_kinship);

    Relative r = getItem(position);

    name.setText(r.getFirstName() + " " + r.getLastName());
    kinship.setText(r.getKinship());

    // These URL cases never reach the cache or the downloader.
    if (r.getPictureUrl() == null || r.getPictureUrl().trim().isEmpty()
        || r.getPictureUrl().equals("/cdn/img/photonotavailable-medium.jpg")
        || r.getPictureUrl().equals("http://cdn-assets.example/assets/photonotavailable-medium-medium.jpg")) {
      picture.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_action_person));
    } else {
      // Cached bitmaps show at once. Otherwise the person icon shows until the helper, which
      // reports back through its listener, has downloaded the picture.
      if (ImageCache.getInstance().contains(r.getPictureUrl())) {
        Bitmap b = ImageCache.getInstance().getImage(r.getPictureUrl());

        picture.setImageBitmap(b);
      } else {
        picture.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_action_person));
        imageHelper.downloadImage(picture, r.getPictureUrl());
      }
    }

    return ret;
  }
}
