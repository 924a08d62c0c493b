/*
 * Fixture tests that give each kind of outcome: a pass that logs, a hard failure, a dependency
 * skip, a soft failure, a data provider error and a parameter with nothing to supply it.
 */
package com.framework.listeners;

import com.framework.util.TestUtil;

import org.testng.Assert;
import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

public class LoginPage extends TestUtil {

	@Test
	public void passes() {
		// Needs ETLog to be installed and holding an ExtentTest for this thread.
		ETLog.get().info("logged through ETLog");
	}

	@Test
	public void fails() {
		Assert.fail("login failed");
	}

	/**
	 * Skipped because the method it depends on fails.
	 */
	@Test(dependsOnMethods = "fails")
	public void skipped() {
	}

	@Test
	public void softFails() {
		softAssert.get().fail("soft check failed");
	}

	@DataProvider
	public Object[][] users() {
		// The provider throws, so TestNG never runs skippedWithoutUsers.
		throw new RuntimeException("no users");
	}

	@Test(dataProvider = "users")
	public void skippedWithoutUsers(String user) {
	}

	/**
	 * This method takes a parameter but has no data provider to supply it.
	 */
	@Test
	public void failsWithoutUser(String user) {
	}
}
