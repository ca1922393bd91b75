import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step run before aapt: keeps every resource that res/ defines at the id that the app's R.java gives it.
 * Reads R.java and the resource names under res/, and writes a values file of public lines (and id items for
 * ids made with @+id) that aapt takes as a second -S folder.
 * Usage: java PinResourceIds.java R.java resDir out.xml
 */
public class PinResourceIds {

	public static void main(String[] args) throws IOException {
		Map<String, String> ids = readR(Paths.get(args[0]));
		// Keys are "type/name" as res/ spells them, and values are the type. The TreeMap keeps the
		// output in sorted key order, so the same inputs always give the same file.
		Map<String, String> defined = new TreeMap<>(); // "type/name" with the name as res/ spells it
		TreeSet<String> newIds = new TreeSet<>();
		// string-array and integer-array come before string and integer in the alternation. The \b
		// after the group also holds before "-", so with the short names first, "<string-array"
		// would be read as a string.
		Pattern valueTag = Pattern.compile("<(string-array|integer-array|string|color|dimen|style|array|attr|bool|integer|item|drawable)\\b([^>]*)>");
		Pattern nameAttr = Pattern.compile("\\bname=\"([^\"]+)\"");
		Pattern typeAttr = Pattern.compile("\\btype=\"([^\"]+)\"");
		Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_]+)");
		List<Path> files = new ArrayList<>();
		try (Stream<Path> walk = Files.walk(Paths.get(args[1]))) {
			// Files are sorted so that the order of the scan does not depend on the file system.
			walk.filter(Files::isRegularFile).sorted().forEach(files::add);
		}
		for (Path file : files) {
			String folder = file.getParent().getFileName().toString();
			// Qualifiers are dropped, so "drawable-hdpi" gives "drawable" and "values-zh" gives
			// "values".
			String type = folder.split("-")[0];
			boolean xml = file.toString().endsWith(".xml");
			// Files that are not XML, such as images, are never read. Their text stays empty, so
			// they add no @+id names.
			String text = xml ? Files.readString(file, StandardCharsets.UTF_8) : "";
			if (type.equals("values")) {
				Matcher m = valueTag.matcher(text);
				while (m.find()) {
					Matcher n = nameAttr.matcher(m.group(2));
					if (!n.find()) {
						continue;
					}
					String tag = m.group(1);
					// string-array, integer-array and array all give the type "array".
					String t = tag.endsWith("array") ? "array" : tag;
					if (tag.equals("item")) {
						Matcher ty = typeAttr.matcher(m.group(2));
						if (!ty.find()) {
							continue; // an item inside a style or an array
						}
						t = ty.group(1);
					}
					// Names with the android: prefix are skipped and never enter the output.
					if (!n.group(1).startsWith("android:")) {
						defined.put(t + "/" + n.group(1), t);
					}
				}
			} else {
				String name = file.getFileName().toString();
				// The name is cut at the first dot, so "bg.9.png" gives "bg".
				defined.put(type + "/" + name.substring(0, name.indexOf('.')), type);
			}
			if (xml) {
				Matcher p = plusId.matcher(text);
				while (p.find()) {
					// An id already defined in values before this file is not counted as new.
					if (!defined.containsKey("id/" + p.group(1))) {
						newIds.add(p.group(1));
					}
				}
			}
		}
		for (String id : newIds) {
			defined.put("id/" + id, "id");
		}
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		List<String> unknown = new ArrayList<>();
		for (String key : defined.keySet()) {
			// R.java field names have "_" where resource names have ".". For example, style
			// "Theme.App" is looked up as "style/Theme_App", while the output keeps "Theme.App".
			String id = ids.get(key.replace('.', '_'));
			if (id == null) {
				unknown.add(key);
				continue;
			}
			// The limit of 2 keeps everything after the first "/" as the name.
			String[] tn = key.split("/", 2);
			out.append("  <public type=\"").append(tn[0]).append("\" name=\"").append(tn[1])
					.append("\" id=\"").append(id).append("\"/>\n");
		}
		for (String id : newIds) {
			out.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
		}
		out.append("</resources>\n");
		// Any resource without an R.java id ends the run with exit code 1 before the target is
		// written.
		if (!unknown.isEmpty()) {
			System.err.println("Resources that R.java doesn't name: " + unknown);
			System.exit(1);
		}
		Path target = Paths.get(args[2]);
		Files.createDirectories(target.getParent());
		Files.writeString(target, out.toString(), StandardCharsets.UTF_8);
	}

	/** "type/name" to "0x7f..." for every int in R.java's nested classes (styleable's indices left out). */
	private static Map<String, String> readR(Path r) throws IOException {
		Map<String, String> ids = new TreeMap<>();
		// type is the name from the most recent "class X {" line. Fields that come before any
		// class line are ignored.
		Pattern cls = Pattern.compile("class (\\w+) \\{");
		// Only ints with " = " and a 0x7f value of exactly six more hex digits match. Decimal
		// styleable indices and int[] fields are left out.
		Pattern field = Pattern.compile("int (\\w+) = (0x7f[0-9a-fA-F]{6});");
		String type = null;
		for (String line : Files.readAllLines(r, StandardCharsets.UTF_8)) {
			Matcher c = cls.matcher(line);
			if (c.find()) {
				type = c.group(1);
				continue;
			}
			Matcher f = field.matcher(line);
			if (type != null && f.find()) {
				ids.put(type + "/" + f.group(1), f.group(2));
			}
		}
		return ids;
	}
}
