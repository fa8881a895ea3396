package com.dralavia.sokoban;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import promotion.PromotionServer;

/** Tests that fetch from the promotion stand-in, on 127.0.0.1. */
abstract class PromotionFeeds {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	PromotionServer server;

	@After
	public void stopServer() {
		server.stop();
	}

	/** Serves the feed, with {url} standing for the server's address, and an icon.png beside it. */
	String serve(String feed) throws Exception {
		File dir = folder.newFolder();
		server = new PromotionServer(dir, 0);
		String url = "http://127.0.0.1:" + server.getPort() + "/";
		Files.copy(Paths.get("src/main/res/drawable/star.png"), new File(dir, "icon.png").toPath());
		Files.write(new File(dir, "feed.json").toPath(), feed.replace("{url}", url).getBytes(StandardCharsets.UTF_8));
		return url + "feed.json";
	}
}
