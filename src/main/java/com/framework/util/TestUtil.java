/*
 * Holds static state shared by the tests: one WebDriver, config properties loaded once from the
 * classpath, per-thread soft assertions and failure text, and a per-thread Extent log that callers
 * install through setETLog. It also saves screenshots of the current driver.
 */
package com.framework.util;

import com.aventstack.extentreports.ExtentTest;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.testng.asserts.SoftAssert;

public class TestUtil {

	public static WebDriver driver;
	public static Properties prop = new Properties();
	public static ThreadLocal<SoftAssert> softAssert = new ThreadLocal<SoftAssert>();
	public static ThreadLocal<String> softFail = new ThreadLocal<String>();
	/**
	 * Stays null until setETLog is called, so any ETLog.get() before that throws.
	 */
	public static ThreadLocal<ExtentTest> ETLog;

	static {
		try {
			prop.load(TestUtil.class.getResourceAsStream("/config.properties"));
		} catch (IOException e) {
			// On a read error the failure is only printed and prop stays empty.
			e.printStackTrace();
		}
	}

	public static void setETLog(ThreadLocal<ExtentTest> log) {
		ETLog = log;
	}

	public static String takeScreenShot() throws IOException {
		// Nano time gives each screenshot its own file name.
		String image = System.nanoTime() + ".png";
		// Needs driver to be set to a driver that supports screenshots.
		File screenshot = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
		// Returns only the file name, so callers build their own path to test-output/screenshots.
		FileUtils.copyFile(screenshot, new File("test-output/screenshots/" + image));
		return image;
	}
}
