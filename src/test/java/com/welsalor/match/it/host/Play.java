package com.welsalor.match.it.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the game as a device would and plays a script (see README):
 * mvn -q test -Dtest=Play -Dscript=FILE -Ddata=DIR [-Dshots=DIR]
 * Steps, one a line: wait MS | tap X Y | drag X1 Y1 X2 Y2 | back | dialog yes|no | item N | shot NAME
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = { BitmapSurfaceViewShadow.class, TextPaintShadow.class })
public class Play {

	@Test
	public void play() throws Exception {
		File data = new File(System.getProperty("data", "target/playdata"));
		File shots = new File(System.getProperty("shots", "target/shots"));
		Host.restore(data);
		Host host = new Host();
		try {
			host.run(500);
			for (String line : Files.readAllLines(new File(System.getProperty("script")).toPath())) {
				String[] w = line.trim().split("\\s+");
				if (Host.exited || w[0].isEmpty() || w[0].startsWith("#"))
					continue;
				System.out.println("> " + line.trim());
				switch (w[0]) {
				case "wait": host.run(Long.parseLong(w[1])); break;
				case "tap": host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "drag": host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]),
						Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
				case "back": host.back(); break;
				case "dialog": host.dialog(w[1].equals("yes")); break;
				case "item": host.item(Integer.parseInt(w[1])); break;
				case "shot": host.shot(new File(shots, w[1] + ".png")); break;
				default: throw new IllegalArgumentException("unknown step: " + line);
				}
			}
			host.run(300);
		} finally {
			host.close();
			Host.save(data);
		}
		System.out.println(Host.exited ? "END app exited" : "END script done");
	}
}
