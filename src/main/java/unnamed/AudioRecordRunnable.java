/*
 * Probes whether the microphone can actually record and reports the answer to the handler as
 * message code 3 carrying a Boolean. Each audio source code from getModeCodes is tried in order,
 * and the first AudioRecord that initializes at 44100 Hz mono 16-bit PCM is kept. That record is
 * started, one 1024-byte block is read, and the record is stopped and released. A failed start, a
 * negative read or an exception reports false, and if no source initializes, false is sent without
 * recording.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.brinedor.tiezhicam.VideoStickerFragment;

import java.nio.ByteBuffer;

public class AudioRecordRunnable implements Runnable {
   final VideoStickerFragment fragment;
   final MessageHandler handler;
   public AudioRecordRunnable(VideoStickerFragment fragment, MessageHandler handler) {
      this.fragment = fragment;
      this.handler = handler;
   }

   @Override
   public void run() {
      // cleared on every failure that is caught below
      boolean mHasMic = true;
      AudioRecord mRecord = null;
      int[] modes = VideoStickerFragment.getModeCodes();
      for (int mode : modes) {
         try {
            mRecord = new AudioRecord(mode, 44100, AudioFormat.CHANNEL_IN_MONO,
               AudioFormat.ENCODING_PCM_16BIT, 25600);
            if (mRecord.getState() != AudioRecord.STATE_INITIALIZED) {
               mRecord = null;
            }
         } catch (Exception e) {
            mRecord = null;
         }
         if (mRecord != null) {
            break;
         }
      }
      if (mRecord == null && handler != null) {
         handler.sendMessage(handler.obtainMessage(3, Boolean.valueOf(false)));
      } else {
         try {
            ByteBuffer buf = ByteBuffer.allocateDirect(1024);
            try {
               mRecord.startRecording();
            } catch (Exception e) {
               mHasMic = false;
               // Returning here still runs the outer finally, so the record is released and false
               // is reported.
               return;
            }
            try {
               buf.clear();
               if (mRecord.read(buf, 1024) < 0) {
                  mHasMic = false;
               } else {
                  mHasMic = true;
               }
            } catch (Exception e) {
               mHasMic = false;
            } finally {
               buf.clear();
               // Stopping in finally means a read that throws still stops recording before the
               // outer finally releases the record.
               mRecord.stop();
            }
         } catch (Exception e) {
            mHasMic = false;
         } finally {
            mRecord.release();
            if (handler != null)
               handler.sendMessage(handler.obtainMessage(3, Boolean.valueOf(mHasMic)));
         }
      }
   }
}
