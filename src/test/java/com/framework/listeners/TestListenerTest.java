/*
 * Runs LoginPage through TestNG with only TestListener attached and a headless Chrome in
 * TestUtil.driver. It then reads the Extent report the run leaves in test-output. Each run checks
 * for a screenshot tag sized for the platformType and for the matching file on disk. The web test
 * also checks that every method and message reaches the report and that the newest archived copy
 * matches it.
 */
package com.framework.listeners;

import com.framework.util.TestUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.testng.TestNG;
import org.testng.annotations.Test;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

public class TestListenerTest {

	private static String run(String platformType, String size) throws Exception {
		// prop and driver are static, so run changes state that the listener and LoginPage read.
		TestUtil.prop.setProperty("platformType", platformType);
		TestUtil.driver = new ChromeDriver(new ChromeOptions().addArguments("--headless", "--no-sandbox"));
		try {
			// Passing false turns off TestNG's default listeners, so only TestListener is
			// attached.
			TestNG testng = new TestNG(false);
			testng.setTestClasses(new Class[] { LoginPage.class });
			testng.addListener(new TestListener());
			testng.run();
		} finally {
			TestUtil.driver.quit();
			TestUtil.prop.setProperty("platformType", "web");
		}
		String report = Files.readString(Path.of("test-output/ExtentReport/index.html"));
		// Captures the screenshot file name from an img tag whose size attributes match exactly,
		// e.g. width="400" height="250" for web.
		Matcher image = Pattern.compile("<img src=../screenshots/(\\S+) " + size + ">").matcher(report);
		assertTrue(image.find(), report);
		assertTrue(new File("test-output/screenshots/" + image.group(1)).isFile());
		return report;
	}

	@Test
	public void reportsEachTestAndArchivesTheReport() throws Exception {
		String report = run("web", "width=\"400\" height=\"250\"");
		for (String name : new String[] { "passes", "fails", "skipped", "softFails", "skippedWithoutUsers", "failsWithoutUser" }) {
			assertTrue(report.contains("Starting test method <b>" + name + "</b>"), name);
		}
		// The dependency text is TestNG's skip reason for skipped; the others come from LoginPage.
		for (String text : new String[] { "logged through ETLog", "login failed", "depends on not successfully finished methods", "soft check failed" }) {
			assertTrue(report.contains(text), text);
		}
		File[] archive = new File("test-output/Archive").listFiles();
		// After sorting by path the last entry is taken as the newest, so archive names must sort
		// in creation order.
		Arrays.sort(archive);
		assertEquals(Files.readString(archive[archive.length - 1].toPath()), report);
	}

	@Test
	public void sizesMobileScreenshots() throws Exception {
		// Mobile screenshots are expected to be 250 wide and 500 high.
		run("mobile", "width=\"250\" height=\"500\"");
	}
}
