/*
 * Creates an ExtentReports instance whose Spark HTML reporter writes index.html into the given
 * folder.
 */
package com.framework.listeners;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.reporter.ExtentSparkReporter;

public class ExtentManager {

	public static ExtentReports createInstance(String folder) {
		ExtentReports extent = new ExtentReports();
		// The folder is prefixed directly, so it must end with a separator: "out/" gives
		// "out/index.html".
		extent.attachReporter(new ExtentSparkReporter(folder + "index.html"));
		return extent;
	}
}
