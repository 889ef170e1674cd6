// Stand-in for the outside library class rma.swing.RmaImage: loads images and icons from the
// classpath by the resource names the program passes ("Images/open.gif"); a missing resource gives
// null.
package rma.swing;

import java.awt.Component;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class RmaImage
{
	private RmaImage()
	{
	}

	/**
	 * @param name a classpath resource name such as "Images/open.gif"
	 * @return the icon, or null if the name is null or no such resource is found
	 */
	public static ImageIcon getImageIcon(String name)
	{
		URL url = findResource(name);
		if (url == null) {
			return null;
		}
		return new ImageIcon(url);
	}

	/**
	 * @param component the component the image is for; the image is not tied to it
	 * @param name a classpath resource name such as "Images/icon.gif"
	 * @return the image, or null if it cannot be found
	 */
	public static Image loadURLImage(Component component, String name)
	{
		ImageIcon icon = getImageIcon(name);
		return icon == null ? null : icon.getImage();
	}

	private static URL findResource(String name)
	{
		if (name == null) {
			return null;
		}
		String path = name.trim().replace('\\', '/');
		if (path.length() == 0) {
			return null;
		}
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL url = loader == null ? null : loader.getResource(path);
		if (url == null) {
			url = RmaImage.class.getClassLoader() == null ? null
					: RmaImage.class.getClassLoader().getResource(path);
		}
		return url;
	}
}
