/*
 * Uploads local pictures one at a time. Each path is shrunk, compressed to JPEG, Base64-encoded
 * and sent with the user id, and the next picture starts only after the server answers with status
 * "100". The returned urls collect in the same order as the paths. The listener gets one
 * UpLoadSuccess after the last picture, or one UpLoadFail at the first picture that cannot be read
 * or uploaded, after which no later picture is sent.
 */
package com.melnerio.util.imageupload;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.Toast;

import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 图片上传：把本地图片依次压缩成 jpg、Base64 编码后交给 RequstClient.imgUpload，
 * 全部成功后按顺序返回服务器上的图片地址
 */
public class ImageUpload {

	/** 上传结果回调（在主线程） */
	public interface UpLoadImageListener {
		void UpLoadSuccess(ArrayList<String> netimageurls);

		void UpLoadFail();
	}

	/** 上传前图片缩小的目标宽高 */
	private static final int UPLOAD_WIDTH = 720;
	private static final int UPLOAD_HEIGHT = 1280;

	private Context context;
	private List<String> imgPaths;
	private UpLoadImageListener listener;
	private ArrayList<String> netImageUrls = new ArrayList<String>();

	public ImageUpload(Context context, List<String> imgPaths, UpLoadImageListener listener) {
		this.context = context;
		// 复制一份，调用者在回调里清空自己的列表不影响这里
		this.imgPaths = new ArrayList<String>(imgPaths);
		this.listener = listener;
	}

	/** 开始上传；没有图片时什么也不做（调用者在成功回调里取第一个地址） */
	public void startLoad() {
		if (imgPaths.isEmpty()) {
			return;
		}
		// Cleared so that a second startLoad on the same object does not append to the previous
		// result.
		netImageUrls.clear();
		upload(0);
	}

	/** 上传第 index 张，成功后接着传下一张 */
	private void upload(final int index) {
		if (index >= imgPaths.size()) {
			// Reached only after every picture has succeeded. The listener receives this object's
			// own list, not a copy.
			listener.UpLoadSuccess(netImageUrls);
			return;
		}
		String data = encode(imgPaths.get(index));
		if (data == null) {
			Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
			listener.UpLoadFail();
			return;
		}
		String userId = PreferencesUtils.getInstance(context).getUserId();
		// Each picture gets a new handler with the loading dialog, and that handler stays in
		// CustomResponseHandler's pending set until its request finishes.
		RequstClient.imgUpload(data, "jpg", userId, new CustomResponseHandler(context, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// A body without status or url makes getString throw, and the catch reports
					// that as a failure.
					if (obj.getString("status").equals("100")) {
						netImageUrls.add(obj.getString("url"));
						// The next upload starts from inside this callback, so only one request is
						// in flight at a time.
						upload(index + 1);
					} else {
						Toast.makeText(context, obj.getString("msg"), Toast.LENGTH_SHORT).show();
						listener.UpLoadFail();
					}
				} catch (Exception e) {
					e.printStackTrace();
					listener.UpLoadFail();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// super shows the network-failure toast before the listener is told.
				super.onFailure(statusCode, headers, responseBody, error);
				listener.UpLoadFail();
			}
		});
	}

	/** 本地图片缩小后压成 jpg，再 Base64 编码；读不出图片时返回 null */
	private String encode(String path) {
		Bitmap bitmap = BitmapUtils.showimageFull(path, UPLOAD_WIDTH, UPLOAD_HEIGHT);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG quality is 80. NO_WRAP keeps the Base64 text on one line, with no newlines inside
		// the request value.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
