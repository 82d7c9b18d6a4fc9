package unnamed;

import android.os.AsyncTask;

import com.valtaza.mobile.video_clean.VideoCleanFragment;
import com.valtaza.mobile.video_clean.model.MediaStoreEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the videos selected in a VideoCleanFragment off the main thread while a progress dialog
 * shows, then takes the deleted ones out of the list and the selection.
 */
public class DeleteTask extends AsyncTask<Void, Integer, List<VideoScanner.VideoInfo2>> {

    public final VideoCleanFragment fragment;
    public final ProgressDialogInfo progressDialog;

    public DeleteTask(VideoCleanFragment fragment, ProgressDialogInfo progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMax(VideoCleanFragment.getSelectedItems(fragment).size());
        progressDialog.show();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<VideoScanner.VideoInfo2> doInBackground(Void... voids) {
        MediaStoreEngine engine = VideoCleanFragment.getMediaStoreEngine(fragment);
        List<VideoScanner.VideoInfo2> deleted = new ArrayList<>();
        // One video at a time, so the dialog can count them. deleteVideos leaves in the list only
        // what it deleted.
        for (VideoScanner.VideoInfo2 video : new ArrayList<VideoScanner.VideoInfo2>(VideoCleanFragment.getSelectedItems(fragment))) {
            List<VideoScanner.VideoInfo2> one = new ArrayList<>();
            one.add(video);
            engine.deleteVideos(one);
            deleted.addAll(one);
            publishProgress(deleted.size());
        }
        return deleted;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(List<VideoScanner.VideoInfo2> deleted) {
        progressDialog.dismiss();
        VideoCleanFragment.removeItems(fragment, deleted);
        VideoCleanFragment.getSelectedItems(fragment).removeAll(deleted);
        VideoCleanFragment.refreshSelectionUi(fragment);
    }
}
