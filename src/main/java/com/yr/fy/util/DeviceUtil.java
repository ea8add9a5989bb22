package com.yr.fy.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class DeviceUtil {
	/**
	 * request for phone state permission code request
	 */
	public static final int READ_PHONE_STATE_REQUEST_CODE = 1;

	/**
	 * request for access state permission code request
	 */
	public static final int LOCATION_STATE_REQUEST_CODE = 2;

	/**
	 * request for read phone state permission
	 */
	public static void requestPermissionForReadPhoneState(Activity aty) {
		// The answer arrives in onRequestPermissionsResult with this request code.
		ActivityCompat.requestPermissions(aty,
				new String[] { Manifest.permission.READ_PHONE_STATE },
				READ_PHONE_STATE_REQUEST_CODE);
	}

	/**
	 * request for access state permission
	 */
	public static void requestPermissionForLocation(Activity aty) {
		ActivityCompat.requestPermissions(aty,
				new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
				LOCATION_STATE_REQUEST_CODE);
	}

	/**
	 * request for readExternalStorage permission
	 */
	public static void requestPermissionForReadExternalStorage(Activity aty) {
		// Storage, settings (below API 23) and mount requests reuse code 1, so their results can
		// only be told apart from the reading-phone-state result by the permissions array.
		ActivityCompat.requestPermissions(aty,
				new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
				READ_PHONE_STATE_REQUEST_CODE);
	}

	/**
	 * request for writeExternalStorage permission
	 */
	public static void requestPermissionForWriteExternalStorage(Activity aty) {
		ActivityCompat.requestPermissions(aty,
				new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				READ_PHONE_STATE_REQUEST_CODE);
	}

	/**
	 * request for write settings permission
	 */
	public static void requestPermissionForWriteSettings(Activity aty) {
		// From API 23 this permission is granted on its own settings screen, not by a request.
		if (sdkVersionUp23()) {
			aty.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + aty.getPackageName())));
			return;
		}
		ActivityCompat.requestPermissions(aty,
				new String[] { Manifest.permission.WRITE_SETTINGS },
				READ_PHONE_STATE_REQUEST_CODE);
	}

	/**
	 * request for mount format filesystems permission
	 */
	public static void requestPermissionForMounted(Activity aty) {
		ActivityCompat
				.requestPermissions(aty,
						new String[] { Manifest.permission.MOUNT_FORMAT_FILESYSTEMS },
						READ_PHONE_STATE_REQUEST_CODE);
	}

	/**
	 * get device model
	 */
	public static String getDeviceModel() {
		return Build.MODEL;

	}

	/**
	 * 获取手机imei号
	 */
	public static String getDeviceIMEI(Context ctx) {
		//获取IMEI号
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// Needs READ_PHONE_STATE granted at runtime from API 23 onward, or the call throws
		// SecurityException.
		return tm.getDeviceId();
	}

	/**
	 * check sdk Version is over 23
	 */
	public static boolean sdkVersionUp23() {
		boolean ver = false;
		String sdkInt = Build.VERSION.SDK;
		// SDK is the API level as a string and is parsed before comparing.
		if (Integer.valueOf(sdkInt).intValue() >= Build.VERSION_CODES.M) {
			ver = true;
		}
		return ver;
	}

	/**
	 * 返回当前程序版本号
	 */
	public static int getVersionCode(Context ctx) {
		// Stays 0 when the package is not found.
		int versionCode = 0;
		PackageManager manager = ctx.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 返回当前程序版本名
	 */
	public static String getVersionName(Context ctx) {
		// Stays empty when the package is not found.
		String versionName = "";
		PackageManager manager = ctx.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取屏幕的尺寸
	 */
	public static int[] getDevicesWidthAndHeight(Context ctx) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		// Pixels of the current orientation, width first.
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
