/*
 * Keeps the app's HTML page bundles and an ad bundle up to date as unpacked directories on local
 * storage, run as a background IntentService. An intent with no URL fetches a version manifest,
 * queues one zip download per page type whose stored version or directory is out of date, unzips
 * each finished zip and records the entry HTML URI in the "webapp" preference store. Entry URIs
 * live under two key families: the one in use, and a staged one that deleteOldResource later
 * promotes while it removes the other version directories of that type. An intent carrying a URL
 * instead replaces the ad bundle from that URL.
 */
package com.ixratia.app.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.api.ApiManager;
import com.orhanobut.logger.Logger;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.WebApp;
import com.ixratia.app.entity.WebAppWrapper;
import com.ixratia.app.utils.AssetsReader;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.FileUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ZipUtils;
import com.ixratia.app.utils.notification.NotificationHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import rx.Subscriber;

public class WebAppService extends IntentService {

	private static final String  dirAssetsH5 = "assetsH5";
	private static final String  zipNameFormat = "%s_%s.zip";
	private static final String  dirNameFormat = "%s_%s";
	/**
	 * Marker annotations with no members; they add no runtime checks.
	 */
	public @interface NonNull {
	}
	public @interface WebAppVendor {
	}
	public @interface PageType {
	}
	public static final  String typeArticle             = "article";
	public static final  String typeTopic               = "topic";
	public static final  String typeVote                = "vote";
	public static final  String typeMonographic         = "monographic";
	public static final  String typeClass               = "class";
	public static final  String typeProject             = "project";
	public static final  String typeKaike               = "kaike";
	public static final  String typeReference           = "reference";
	public static final  String typeReport              = "report";
	public static final  String typeClock               = "clock";
	private static final String keyDownloadUrl          = "downLoadUrl";
	/**
	 * Prefix of the key for a newly unpacked entry that waits for deleteOldResource to promote it.
	 */
	public static final  String keyToUsePrefix          = "key_to_use_";
	/**
	 * Prefix of the key for the entry URI now in use; getLatestUri reads it.
	 */
	public static final  String keyUsing                = "key_using";
	private static final int    maxRetryTimes           = 5;
	private static final String prodVersionUrl          = "https://resource.example/front-webapp-prod/version.json";

	private static final String testVersionUrl = "http://test01.resource.example/front-webapp-test/version.json";
	private static final String dirAssetsAd    = "assetsAd";
	private static final String adZipName      = "adResource.zip";
	private static final String adResourceName = "adResource";

	/**
	 * Timestamp from the bundled asset, compared with a downloaded article page's modify time; it
	 * stays 0 if the asset cannot be read or parsed.
	 */
	private static long timemark = 0;

	static {
		try {
			timemark = Long.parseLong(AssetsReader.readAssets("h5/timemark.txt"));
		} catch (Exception e) {
			Logger.e(e.toString());
		}
	}

	public WebAppService() {
		super("WebAppService");
	}

	/**
	 * Starts the service with no URL, which runs the web-app update path of onHandleIntent.
	 */
	public static void start() {
		try {
			Intent i = new Intent(ResourceUtils.getContext(),WebAppService.class);
			// From Android O a background start needs startForegroundService, which onCreate
			// answers by calling startForeground.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				ResourceUtils.getContext().startForegroundService(i);
			} else {
				ResourceUtils.getContext().startService(i);
			}
		} catch (SecurityException e) {
			Logger.e("Start Service Error because of SecurityException");
		}
	}


	/**
	 * Starts the service with an ad bundle URL; an empty URL starts nothing.
	 */
	public static void start(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}

		try {
			Intent i = new Intent(ResourceUtils.getContext(), WebAppService.class).putExtra(keyDownloadUrl, url);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				ResourceUtils.getContext().startForegroundService(i);
			} else {
				ResourceUtils.getContext().startService(i);
			}
		} catch (SecurityException e) {
			Logger.e("Start Service Error because of SecurityException");
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Promotes the service to the foreground with a quiet notification, as services started
		// with startForegroundService must do.
		startForeground(3000001, NotificationHelper.getQuietNotificationBuilder(this).build());
	}

	@Override
	public void onDestroy() {
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(3000001);
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		// A URL extra selects the ad download alone; the web-app update is then skipped for this
		// intent.
		if (intent != null) {
			String url = intent.getStringExtra(keyDownloadUrl);
			if (!TextUtils.isEmpty(url)) {
				downloadAdResource (url);
				return;
			}
		}

		// Retries the asset read when the static initializer left timemark at 0.
		if (timemark==0)
		try {
			timemark = Long.parseLong(AssetsReader.readAssets("h5/timemark.txt"));
		} catch (Exception e) {
			Logger.e(e.toString());
		}
		long articleModifyTime = 0;
		try {
			// If the stored article URI cannot be turned into a file, the exception leaves the
			// time at 0; lastModified also gives 0 for a missing file.
			articleModifyTime = new File(new URI(getLatestUri (typeArticle))).lastModified();
		} catch (Exception e) {
			Logger.e(e.toString());
		}
		// fall back to the bundled article page when the downloaded one is older than the assets
		if (timemark != 0 && articleModifyTime < timemark) {
			PreferenceStore.get("webapp").put(keyUsing + typeArticle, "file:///android_asset/h5/article.html").commit(true);
		}
		// Fetches the manifest, retrying the request up to five times; errors are only logged.
		ApiManager.newsApi().webApp(prodVersionUrl).retry(maxRetryTimes).subscribe(new Subscriber<WebAppWrapper>() {
			@Override
			public void onCompleted() {
			}
			@Override
			public void onError(Throwable e) {
				Logger.e(e.toString());
			}

			@Override
			public void onNext(WebAppWrapper wrapper) {
				WebApp article   = wrapper.article;
				WebApp topic     = wrapper.topic;
				WebApp vote      = wrapper.vote;
				WebApp monograph = wrapper.monographic;
				WebApp column    = wrapper.column;
				WebApp project   = wrapper.project;

				List<com.liulishuo.filedownloader.BaseDownloadTask> downloadTasks = new ArrayList<>();
				// Only these six page types are checked; the rest share the article page through
				// getLatestUri.
				addDownloadTask(article.version, typeArticle, article.url, downloadTasks);
				addDownloadTask(topic.version, typeTopic, topic.url, downloadTasks);
				addDownloadTask(vote.version, typeVote, vote.url, downloadTasks);
				addDownloadTask(monograph.version, typeMonographic, monograph.url, downloadTasks);
				addDownloadTask(column.version, typeClass, column.url, downloadTasks);
				addDownloadTask(project.version, typeProject, project.url, downloadTasks);
				if (CollectionUtils.isEmpty(downloadTasks)) {
					return;
				}
				downloadTasks(downloadTasks);
			}
		});
	}

	public static boolean isArticle(@NonNull String type) {
		return typeArticle.equals(type) || typeKaike.equals(type) || typeReference.equals(type) || typeReport.equals(type);
	}

	public static boolean onlyArticle(@NonNull String type) {
		return typeArticle.equals(type);
	}

	/**
	 * Adds a download task for one page type unless it is up to date or already downloading. The
	 * zip goes to assetsH5 as "<type>_<version>.zip" and unpacks into "<type>_<version>", so each
	 * version gets its own directory.
	 */
	private static void addDownloadTask(String version, @NonNull String type, String url, List<com.liulishuo.filedownloader.BaseDownloadTask> list) {
		String prefKey = "key_version_web_app_" + type;
		String lastVersion = PreferenceStore.get("webapp").get(prefKey, "");
		File rootDir = FileUtils.getFile(dirAssetsH5, String.format(dirNameFormat, type, version), false);

		String key_using = "key_using" + type;
		String oldUrl = PreferenceStore.get("webapp").get(key_using, "");
		// Skipped only when all three hold: same version as stored, a readable directory holding
		// an .html file, and an entry URI in use.
		if (lastVersion.equals(version) && isValidFile(rootDir)&&!TextUtils.isEmpty(oldUrl)) {
			return;
		}
		String zipPath = FileUtils.getFile(dirAssetsH5, String.format(zipNameFormat, type, version), false).getAbsolutePath();
		// The id comes from URL and path, so a second call for the same zip finds the running task
		// and adds nothing.
		int taskId = FileDownloadUtils.generateId(url, zipPath);
		Logger.d("taskId: " + taskId);
		com.liulishuo.filedownloader.BaseDownloadTask.IRunningTask taskStatus = FileDownloadList.getImpl().get(taskId);
		if (taskStatus != null && !taskStatus.isOver()) {
			Logger.d("taskId: " + taskId + ", 还未结束");
			return;
		}
		// The type is stored as the default tag and the version under R.id.downloadId; the finish
		// listener reads both back.
		com.liulishuo.filedownloader.BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(zipPath, false)
			.setTag(type).setTag(R.id.downloadId, version);
		list.add(task);
	}

	private void downloadTasks(List<com.liulishuo.filedownloader.BaseDownloadTask> taskList) {
		FileDownloadQueueSet manager = new FileDownloadQueueSet(new FileDownloadSampleListener() {
			@Override
			protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable ex) {
				Logger.d("zip download fail: " + ex.toString());
			}

			@Override
			protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
			}

		});
		// Runs all tasks in parallel with callbacks on the download thread and up to five
		// automatic retries per task.
		manager.downloadTogether(taskList).setSyncCallback(true).setAutoRetryTimes(maxRetryTimes).addTaskFinishListener(new com.liulishuo.filedownloader.BaseDownloadTask.FinishListener() {
			@Override
			public void over(final com.liulishuo.filedownloader.BaseDownloadTask task) {
				String type = (String) task.getTag();
				String version = (String) task.getTag(R.id.downloadId);
				String zipPath = task.getPath();
				final File rootDir = FileUtils.getFile(dirAssetsH5, String.format(dirNameFormat, type, version), false);
				if (!rootDir.exists()) {
					rootDir.mkdir();
				}
				String dirPath = rootDir.getAbsolutePath();
				int retryTime = 0;
				boolean unZipResult = false;
				// Up to five unzip attempts; an attempt counts only when isValidFile then accepts
				// the directory.
				while (retryTime < maxRetryTimes) {
					try {
						ZipUtils.unzipFile(zipPath, dirPath);
						if (isValidFile(rootDir)) {
							unZipResult = true;
							break;
						}
					} catch (Exception e) {
						Logger.e(e.toString());
					}
					retryTime++;
				}
				// On success the zip is deleted and the version recorded, so addDownloadTask skips
				// this version next time.
				if (unZipResult) {
					FileUtils.deleteFile(zipPath);
					String prefKey = "key_version_web_app_" + type;
					PreferenceStore.get("webapp").put(prefKey, version).commit();
					String[] entry = new String[1];
					findHtmlEntry(rootDir, type, entry);
					// With no entry in use the new one is used at once; otherwise it is staged,
					// e.g. a new article version arriving while an older one is in use goes under
					// key_to_use_article.
					if (TextUtils.isEmpty(PreferenceStore.get("webapp").get(keyUsing + type, ""))) {
						PreferenceStore.get("webapp").put(keyUsing + type, entry[0]).commit(true);
					} else {
						PreferenceStore.get("webapp").put(keyToUsePrefix + type, entry[0]).commit(true);
					}
				}
			}
		}).start();
	}

	/**
	 * Depth-first search for "<name>.html", writing the first match's URI into entry[0] and
	 * stopping after it. With several matches the result depends on listFiles order. Files passed
	 * in are ignored, so the search tests directories only.
	 */
	private static synchronized void findHtmlEntry(File file, String name, String[] entry) {
		if (file == null || !file.exists()||file.isFile()) {
			return;
		}
		if (!TextUtils.isEmpty(entry[0])) {
			return;
		}
		File entryFile = new File(file, name + ".html");
		if (entryFile.exists()) {
			entry[0] = FileUtils.file2Uri(KrApplication.getBaseApplication(), entryFile).toString();
			return;
		}
		File[] files = file.listFiles();
		if (files == null || files.length == 0) {
			return;
		}
		for (File f : files) {
			findHtmlEntry(f, name, entry);
		}
	}

	/**
	 * Deletes every entry in rootDir whose name starts with the type and lacks "zip", except the
	 * version directory holding saveFile.
	 */
	private static void deleteStaleVersions(File rootDir, @NonNull String type, String saveFile) {
		File[] files = rootDir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return !TextUtils.isEmpty(name) && name.startsWith(type) && !name.contains("zip");
			}
		});
		if (files == null || files.length == 0) {
			return;
		}
		String excludePath = null;
		try {
			// The saved entry is a FileProvider uri, so the version dir is found by the root dir's name.
			File excludeFile = new File(Uri.parse(saveFile).getPath()).getParentFile();
			// Walks up until the parent's name equals rootDir's name. For
			// ".../assetsH5/article_3/dist/article.html" it stops at article_3, giving
			// rootDir/article_3.
			while (excludeFile != null && excludeFile.getParentFile() != null
					&& !rootDir.getName().equals(excludeFile.getParentFile().getName())) {
				excludeFile = excludeFile.getParentFile();
			}
			// If no ancestor matched, the walk ends at a file with no parent, and nothing is
			// deleted.
			excludePath = excludeFile == null || excludeFile.getParentFile() == null ? null
					: new File(rootDir, excludeFile.getName()).getAbsolutePath();
		} catch (Exception e) {
			Logger.e(e.toString());
		}
		if (TextUtils.isEmpty(excludePath)) {
			return;
		}
		Logger.d("excludePath: " + excludePath);
		for (File file : files) {
			if (!excludePath.equals(file.getAbsolutePath())) {
				Logger.d("deletedPath: " + file.getAbsolutePath());
				FileUtils.deleteDir(file);
			}

		}
	}

	/**
	 * Promotes each staged entry to in use and clears the staged key; old version directories are
	 * removed only when an entry was already in use.
	 */
	public static void deleteOldResource() {
		File rootDir = FileUtils.getStorageDirectory(dirAssetsH5, false);
		if (!rootDir.exists()) {
			return;
		}
		if (!rootDir.isDirectory()) {
			return;
		}

		String[] type = {typeArticle, typeTopic, typeVote, typeMonographic, typeClass, typeProject};

		for (String t : type
		) {
			String saveUsing = keyToUsePrefix + t;
			String saveFile = PreferenceStore.get("webapp").get(saveUsing, "");
			if (!TextUtils.isEmpty(saveFile)) {
				if (TextUtils.isEmpty(PreferenceStore.get("webapp").get(keyUsing + t, ""))) {
					PreferenceStore.get("webapp").put(keyUsing + t, saveFile).remove(saveUsing).commit(true);
				} else {
					PreferenceStore.get("webapp").put(keyUsing + t, saveFile).remove(saveUsing).commit(true);
					deleteStaleVersions(rootDir, t, saveFile);
				}
			}
		}
	}

	/**
	 * True only when every file and directory under root, root included, exists and is readable,
	 * and at least one name ends in ".html". An empty directory is false. An explicit stack walks
	 * the tree without recursion.
	 */
	public static synchronized boolean isValidFile(File root) {
		if (root == null) {
			return false;
		}
		boolean exists = true,canRead = true,hasHtml=false;
		Stack<File> works = new Stack<>();
		works.push(root);

		while (!works.empty()) {

			File file = works.pop();
			if (file == null) {
				continue;
			}
			if (!(file.exists() && file.canRead())) {
				exists = false;
				canRead = false;
				break;
			}

			if (file.getName().endsWith(".html")) {
				hasHtml = true;
			}
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files
				     ) {
					works.push(f);
				}
			}
		}
		return exists && canRead &&hasHtml;
	}

	/**
	 * Skips the download when the same URL is already unpacked; otherwise it deletes the current
	 * ad directory first, so no bundle exists until the new one unpacks.
	 */
	private void downloadAdResource(String url) {
		if (TextUtils.isEmpty(url)||isH5ResourceExist(url)) {
			return;
		}
		File adDir = FileUtils.getFile(dirAssetsAd, adResourceName, false);
		FileUtils.deleteDir(adDir);
		String adZipPath = FileUtils.getFile(dirAssetsAd, adZipName, false).getAbsolutePath();
		FileDownloader.getImpl().create(url).setPath(adZipPath, false).setSyncCallback(true).setAutoRetryTimes(maxRetryTimes).setListener(new FileDownloadSampleListener() {
			@Override
			protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable ex) {
				Logger.e(ex.toString());
			}

		}).addFinishListener(new com.liulishuo.filedownloader.BaseDownloadTask.FinishListener() {
			@Override
			public void over(com.liulishuo.filedownloader.BaseDownloadTask task) {
				String zipPath = task.getPath();

				final File rootDir = FileUtils.getFile(dirAssetsAd, adResourceName, false);
				if (!rootDir.exists()) {
					rootDir.mkdir();
				}
				String dirPath = rootDir.getAbsolutePath();
				int retryTime = 0;
				boolean unZipFail = true;
				// A failed attempt breaks only once retryTime reaches five, so there are at most
				// six attempts (retryTime 0 to 5).
				while (unZipFail) {
					try {
						ZipUtils.unzipFile(zipPath, dirPath);
						unZipFail = false;
					} catch (Exception e) {
						Logger.e(e.toString());
						if (retryTime == maxRetryTimes) {
							break;
						}
					}
					retryTime++;
				}

				if (!unZipFail) {
					FileUtils.deleteFile(zipPath);
					// Stores the source URL, which isH5ResourceExist compares against the next
					// request.
					PreferenceStore.get("webapp").put(adResourceName, url).commit();
				}
			}
		}).start();
	}

	/**
	 * True only when the URL matches the last one unpacked and the ad directory exists and is
	 * readable.
	 */
	public static boolean isH5ResourceExist(String url) {
		String oldUrl = PreferenceStore.get("webapp").get(adResourceName, "");

		File adDir = FileUtils.getFile(dirAssetsAd, adResourceName, false);
		return url.equals(oldUrl) && adDir.exists() && adDir.canRead();
	}

	/**
	 * Returns "" when there is no ad directory, and null when it holds no index.html, because
	 * entry[0] starts as null.
	 */
	public static synchronized String getAdResourceUri() {
		File adDir = FileUtils.getFile(dirAssetsAd, adResourceName, false);
		if (!adDir.exists()) {
			return "";
		}
		String[] entry = new String[1];
		findHtmlEntry(adDir, "index", entry);
		return entry[0];
	}

	public static String getLatestUri(@NonNull String type) {
		// The kaike, reference and report types share the article entry.
		String key = isArticle(type) ? typeArticle : type;
		return PreferenceStore.get("webapp").get(keyUsing + key, "");
	}
}
