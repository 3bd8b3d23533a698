/*
 * Downloads sound files over the API, stores each one as name plus ".mp3" in the app's external
 * files directory, and plays them through two shared MediaPlayer objects. One player handles short
 * effects and the other handles looping background music. getInstance must run first because it
 * sets the static context that every file lookup uses. Playback checks the MUSIC_FLAG and
 * SOUND_FLAG preferences, which default to on, and turning a setting off stops the matching
 * player. The name given to loadSound is the same key later passed to getSoundToPlay, playSound,
 * playBackgroundSound and deleteSound.
 */
package com.dorvovo.manager

import android.content.ContentValues.TAG
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.util.Log
import com.dorvovo.api.ApiRepositoryProvider
import com.dorvovo.responce.HuddleError
import com.dorvovo.util.Prefs
import okhttp3.ResponseBody
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.MalformedURLException
import java.net.URL
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SoundManager {

    /**
     * This class is singleton.
     * All member fields are static as context reference is passed
     */
    companion object {

        /**
         * Both players live in the companion object, so every caller shares them, and each play
         * call resets its player before reuse.
         */
        var mediaPlayer: MediaPlayer = MediaPlayer()
        var mediaBackgroundPlayer: MediaPlayer = MediaPlayer()

        private val M_INSTANCE = SoundManager()

        /**
         * Set by getInstance, so any file method called before getInstance throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mContext: Context
        var mSounUnMutedListner: SounUnMutedListner? = null

        @Synchronized
        fun getInstance(context: Context): SoundManager {
            // Each call replaces the stored context with the latest one passed.
            this.mContext = context
            return M_INSTANCE
        }

        var myInstancesCount = 0
        val AUDIO_TYPE  = ".mp3"
    }

    /**
     * Writes response to disk
     */
    private fun writeResponseBodyToDisk(body: ResponseBody, name: String): Boolean {
        try {
            var soundFile: File
            // For example, the name "bg" resolves to "bg.mp3" inside the external files directory.
            soundFile =
                File(mContext.getExternalFilesDir(null), File.separator+name+AUDIO_TYPE)

            // The old copy is removed first so a new download replaces it rather than adding to
            // it.
            if (soundFile.exists())
                soundFile.delete()

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                val fileReader = ByteArray(4096)

                inputStream = body.byteStream()
                outputStream = FileOutputStream(soundFile)

                // Copies in 4096-byte chunks until read returns -1 at end of stream.
                while (true) {
                    val read = inputStream!!.read(fileReader)
                    if (read == -1)
                        break

                    outputStream!!.write(fileReader, 0, read)
                }

                outputStream!!.flush()

                return true
            } catch (e: IOException) {
                // The partial file is deleted because getSoundToPlay only checks whether the file
                // exists.
                soundFile.delete()
                return false
            } finally {
                if (inputStream != null)
                    inputStream!!.close()

                if (outputStream != null)
                    outputStream!!.close()
            }
        } catch (e: IOException) {
            return false
        }
    }

    fun deleteSound(fileType: String) {
        var fname = fileType+ AUDIO_TYPE

        var  soundFile: File
        soundFile =
            File(mContext.getExternalFilesDir(null), File.separator+fname)
        if (soundFile.exists())
            soundFile.delete()
    }

    /**
     * Download sound to local system
     */
    fun loadSound(file: String, fileName: String, callBack: SoundLoadListner) {
        val apiService = ApiRepositoryProvider.userRepository

        val call = apiService.loadSound(file)
        call.enqueue(object : Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "error")
                callBack.onFail(HuddleError(110, "Unable to reach please check your n/w connectivity"))
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // onSuccess is called before the body is written, and the boolean from
                    // writeResponseBodyToDisk is not passed to the callback, so the file may not
                    // exist yet when onSuccess runs.
                    callBack.onSuccess("server contacted and has file")

                    writeResponseBodyToDisk(response.body()!!, fileName)
                } else {
                    // A non-2xx response passes its HTTP code and message to the callback.
                    callBack.onFail(HuddleError(response.code(), response.message()))
                }
            }
        })
    }

    fun pauseBackgroundSound() {
        if (mediaBackgroundPlayer != null) {
            mediaBackgroundPlayer.pause()
        }
    }

    fun playBackgroundSound(fileType: String) {
        // A null uri means no local file exists for this key, which sends control to the else
        // branch.
        var uri = getSoundToPlay(fileType)
        //HANDLE IF LOCAL ISNT FOUND
        if (uri != null && Prefs.getBoolean(Prefs.MUSIC_FLAG, true)) {
            mediaBackgroundPlayer.reset()
            mediaBackgroundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)

            try {
                // If the context-based data source throws, it falls back to opening the file and
                // passing its descriptor, and it returns silently if the file is missing.
                mediaBackgroundPlayer.setDataSource(mContext, uri)
            } catch (e: Exception) {
                val file = File(uri!!.path!!)
                if(!file.exists()) {
                    return
                }
                val inputStream = FileInputStream(file)
                val fileDescriptor = inputStream.getFD()
                mediaBackgroundPlayer.setDataSource(fileDescriptor)

                inputStream.close()
                e.printStackTrace()
            }

            try {
                // prepare is synchronous, and a failure returns before start so the player is
                // never started unprepared.
                mediaBackgroundPlayer.prepare()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            mediaBackgroundPlayer.start()
            mediaBackgroundPlayer.isLooping = true
        }else{
            // Runs when there is no local file or music is turned off, passing the preference
            // string stored under fileType together with fileType itself.
            HuddleAuth.getSound(Prefs.getString(fileType), fileType)
        }
    }

    /**
     * Returns the shared player whether or not playback started, for example when the sound flag
     * is off or the file is missing.
     */
    fun playSound(fileType: String): MediaPlayer {
        var uri = getSoundToPlay(fileType)
        if (uri != null && Prefs.getBoolean(Prefs.SOUND_FLAG, true)) {
            mediaPlayer.reset()
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)

            try {
                mediaPlayer.setDataSource(mContext,uri)
                mediaPlayer.prepare()
                mediaPlayer.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return mediaPlayer
    }

    /**
     * Returns the uri of the sound file, if downloaded
     */
    fun getSoundToPlay(fileType: String): Uri? {
        // Uses the same name-plus-".mp3" rule as writeResponseBodyToDisk, so a key matches only
        // what loadSound saved under it.
        var keyname = fileType+ AUDIO_TYPE

        val localFile = File(mContext.getExternalFilesDir(null), File.separator+keyname)

        if (localFile.exists())
            return Uri.fromFile(localFile)

        return null
    }

    fun resumeBackgroundSound() {
        if (mediaBackgroundPlayer != null) {
            if (Prefs.getBoolean(Prefs.MUSIC_FLAG, true))
                mediaBackgroundPlayer.start()
        }
    }

    /**
     * Turning music on only notifies the listener and does not restart the background player
     * itself.
     */
    fun setMusicSetting(on: Boolean) {
        Prefs.putBoolean(Prefs.MUSIC_FLAG, on)
        if (!on) {
            if (mediaBackgroundPlayer != null) {
                if (mediaBackgroundPlayer.isPlaying)
                    mediaBackgroundPlayer.stop()
            }

        }

        if (on)
            mSounUnMutedListner?.onSoundUnMuted()
    }

    fun setSoundSetting(on: Boolean) {
        Prefs.putBoolean(Prefs.SOUND_FLAG, on)
        if (!on) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying)
                    mediaPlayer.stop()
            }
        }
    }

    fun getMusicSetting(): Boolean {
        return Prefs.getBoolean(Prefs.MUSIC_FLAG, true)
    }

    fun getSoundSetting(): Boolean {
        return Prefs.getBoolean(Prefs.SOUND_FLAG, true)
    }

    fun stopBackgroundSound() {
        if (mediaBackgroundPlayer != null) {
            if (mediaBackgroundPlayer.isPlaying)
                mediaBackgroundPlayer.pause()
            // stop runs even when the player is not playing, after pausing it if it was.
            mediaBackgroundPlayer.stop()
        }
    }

    fun stopSound() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                mediaPlayer.stop()
            }
            // reset returns the player to its idle state so the next playSound can set a new data
            // source.
            mediaPlayer.reset()
        }
    }

    /* Checks if external storage is available for read and write */
    val isExternalStorageWritable: Boolean
        get() {
            val state = Environment.getExternalStorageState()
            // Only MEDIA_MOUNTED counts as writable, while the read-only mount state counts as
            // readable in the next property.
            return if (Environment.MEDIA_MOUNTED == state) {
                true
            } else false
        }

    /* Checks if external storage is available to at least read */
    val isExternalStorageReadable: Boolean
        get() {
            val state = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
        }

    /**
     * Callback for loadSound, where onFail receives a HuddleError.
     */
    abstract class SoundLoadListner {
        abstract fun onSuccess(message: String)
        abstract fun onFail(error: Any)
    }

    /**
     * Returns "" for null input, for unparseable input, and for any URL with a non-empty host.
     * Otherwise it returns the text after the first '/' up to the first '?' or '#'. For example,
     * "file:/a/b.mp3#x" has an empty host and gives "a/b.mp3", taken from index 6 up to index 13.
     */
    fun getFileNameFromURL(url: String?): String {
        if (url == null) {
            return ""
        }
        try {
            val resource = URL(url)
            val host = resource.host
            if (host.length > 0 && url.contains(host)) {
                // spec contains the host
                return ""
            }
        } catch (e: MalformedURLException) {
            return ""
        }

        // If no '/' exists, indexOf returns -1, so the start index becomes 0 and the whole prefix
        // is kept.
        val startIndex = url.indexOf('/') + 1
        val length = url.length

        // ending index, either the first '?', the first '#', or the end of the original URL
        var endIndex = url.indexOf('?')
        endIndex = if (endIndex == -1) length else endIndex
        val slashIndex = url.indexOf('#')
        // The end index is the smaller of the '?' and '#' positions, and a missing marker counts
        // as the full length.
        endIndex = Math.min(endIndex, if (slashIndex == -1) length else slashIndex)

        return url.substring(startIndex, endIndex)
    }
}
