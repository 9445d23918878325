/*
 * Grid item click handler. Outside select mode, a tap turns select mode on and selects the tapped
 * position. Inside select mode, it flips that item's selected flag and shows or hides the cell's
 * check button to match.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brinedor.secretalbum.SecretAlbumActivity;

/**
 * 相册内容项点击事件
 * 
 *
 */
public class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	final SecretAlbumActivity activity;
	
	public AlbumItemClickListener(SecretAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		//如果正常状态下，点击就代表进入选择状态并且勾选当前项
		if(!SecretAlbumActivity.isSelectMode(activity)){
			SecretAlbumActivity.setSelectMode(activity, true);
			SecretAlbumActivity.selectItemAt(activity, position);
		}else{
			//如果是选择状态，替换当前项的选择状态
			if(position<SecretAlbumActivity.getGridItems(activity).size()){
				boolean ischecked = !SecretAlbumActivity.getGridItems(activity).get(position).isSelected();
				SecretAlbumActivity.getGridItems(activity).get(position).setSelected(ischecked);
				AlbumItemViewHolder vh =  (AlbumItemViewHolder) view.getTag();
				if(vh!=null){
					vh.button.setVisibility(ischecked?View.VISIBLE:View.INVISIBLE);
				}
			}
		}
	}

}
