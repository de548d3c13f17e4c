/*
 * Backs a list of five fixed upload slots; each row shows a label from typeArray and either a
 * placeholder icon or the image at that slot's path. Callers fill a slot with setPathFor, which
 * stores the path in uriArray and redraws. getView then shows the placeholder for an empty path
 * and loads any other path through FinalBitmap. A parallel webArray holds one string per slot,
 * read and written by index. clearData resets uriArray but leaves webArray untouched.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.smartlife.R;

import net.tsz.afinal.FinalBitmap;

public class CompanyPhotoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * typeArray, uriArray, webArray and upimg are parallel arrays indexed by row position, each
     * with five entries, so an index outside 0..4 throws.
     */
    private String[] typeArray;
    private String[] uriArray;
    private String[] webArray;
    private int[] upimg;
    private final FinalBitmap fb;
    private Bitmap loadingBitmap;
    private Bitmap laodfailBitmap;

    public CompanyPhotoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.typeArray = new String[] {"申请函上传", "组织机构代码证上传", "营业执照上传", "法人代表身份证上传", "食品卫生许可证上传" };
        this.uriArray = new String[] {"", "", "", "", "" };
        this.webArray = new String[] {"", "", "", "", "" };
        this.upimg = new int[] { R.drawable.upload_image_icon,
                R.drawable.upload_image_icon, R.drawable.upload_image_icon,
                R.drawable.upload_image_icon, R.drawable.upload_image_icon };
        fb = FinalBitmap.create(context);
        // Both bitmaps are decoded once here, so every row shares them instead of decoding on each
        // bind.
        loadingBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.icon_newsloading);
        laodfailBitmap=BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher);
    }

    public void setData(String[] typeArrays) {
        // The labels stay fixed to match the five upload slots; the argument is ignored.
    }

    @Override
    public int getCount() {
        return typeArray.length;
    }

    @Override
    public String getItem(int position) {
        // Returns the slot's stored image path, not its label; an empty string means no image has
        // been set yet.
        return uriArray[position];
    }
    
    public String[] getWebItemAll()
    {
    	// Returns the live array, so a caller's writes to it change what getWebItem returns.
    	return webArray;
    }
    public String getWebItem(int position)
    {
    	return webArray[position];
    }
    public void setWebItem(String str,int position)
    {
    	webArray[position]=str;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
        	ViewHolder vh=new ViewHolder();
            convertView = inflater.inflate(R.layout.item_company_photo_new,null);
            
            vh.iv = (ImageView)convertView.findViewById(R.id.iv_item_photo);
            vh.tv = (TextView)convertView.findViewById(R.id.tv_item_photo_name);
          	convertView.setTag(vh);
        }
        ViewHolder vh=(ViewHolder) convertView.getTag();
        vh.tv.setText(typeArray[position]);
        
        // An empty path shows the upload placeholder; any other value goes to FinalBitmap, which
        // shows loadingBitmap while loading and laodfailBitmap if loading fails.
        if("".equals(uriArray[position]))
        	vh.iv.setImageResource(upimg[position]);
        else
        	fb.display(vh.iv,uriArray[position],loadingBitmap,laodfailBitmap);
        
        
        return convertView;
    }
  class ViewHolder {
    	ImageView iv;
    	TextView tv;
    	TextView tv_upImage;
    	String photoURI;
    }
    public void setPathFor(String imgUrl,int currentItem)
    {
    	uriArray[currentItem]=imgUrl;
    	notifyDataSetChanged();
    }
    public void clearData()
    {
    	uriArray = new String[] {"", "", "", "", "" };
    	notifyDataSetChanged();
    }
}
