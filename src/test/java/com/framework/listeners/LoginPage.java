package com.framework.listeners;

import com.framework.util.TestUtil;

import org.testng.Assert;
import org.testng.annotations.Test;

public class LoginPage extends TestUtil {

	@Test
	public void passes() {
		ETLog.get().info("logged through ETLog");
	}

	@Test
	public void fails() {
		driver.get("data:text/html,<h1>Login</h1>");
		Assert.fail("login failed");
	}

	@Test(dependsOnMethods = "fails")
	public void skipped() {
	}

	@Test
	public void softFails() {
		softAssert.get().fail("soft check failed");
	}
}
