import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Rewrites the values*.xml of unpacked AARs (written for aapt2) so that Debian's aapt (v1)
 * accepts them when several libraries are linked together with --auto-add-overlay.
 *
 * Usage: java AarResFix.java <app res dir> <library res dir>...   (library dirs in priority order)
 *
 *  - <id name="x"/>                        becomes <item type="id" name="x"/>       (aapt v1 has no <id> tag)
 *  - <attr name="android:x" format="..."/> in a declare-styleable loses its format   ("already been defined")
 *  - an attr that an earlier res dir already defined (format= or enum/flag children) is turned into a
 *    plain reference <attr name="x"/> inside a declare-styleable, or dropped at top level
 *    ("already defined with incompatible format", e.g. support-compat and androidx.core both define
 *    fontProviderFetchStrategy)
 * The app's own res dir is only read, never written.
 */
public class AarResFix {
    static final Set<String> defined = new HashSet<>();
    static int changedFiles = 0;

    public static void main(String[] argv) throws Exception {
        String idsOut = null;
        List<String> list = new ArrayList<>(java.util.Arrays.asList(argv));
        if (list.size() > 1 && list.get(0).equals("--ids-out")) {
            idsOut = list.get(1);
            list = list.subList(2, list.size());
        }
        String[] args = list.toArray(new String[0]);
        if (idsOut != null) writeIds(args, new File(idsOut));
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        DocumentBuilder db = f.newDocumentBuilder();
        for (int i = 0; i < args.length; i++) {
            boolean fix = i > 0;
            Set<String> definedHere = new HashSet<>();
            for (File xml : valuesFiles(new File(args[i]))) {
                Document doc = db.parse(xml);
                boolean changed = process(doc.getDocumentElement(), fix, definedHere);
                if (fix && changed) {
                    write(doc, xml);
                    changedFiles++;
                }
            }
            defined.addAll(definedHere);
        }
        System.out.println("AarResFix: rewrote " + changedFiles + " values files");
    }

    /**
     * aapt v1 rejects a forward reference "@id/x" when "@+id/x" comes later (aapt2 allows it;
     * material's layouts do it). Declaring every "@+id/..." of all res dirs as
     * <item type="id"/> in an extra overlay res dir fixes that.
     */
    static void writeIds(String[] resDirs, File outRes) throws Exception {
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        java.util.TreeSet<String> ids = new java.util.TreeSet<>();
        for (String r : resDirs) {
            try (java.util.stream.Stream<java.nio.file.Path> s = java.nio.file.Files.walk(new File(r).toPath())) {
                for (java.nio.file.Path x : (Iterable<java.nio.file.Path>) s::iterator) {
                    if (!x.toString().endsWith(".xml")) continue;
                    java.util.regex.Matcher m = p.matcher(new String(java.nio.file.Files.readAllBytes(x), java.nio.charset.StandardCharsets.UTF_8));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        File values = new File(outRes, "values");
        values.mkdirs();
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        sb.append("</resources>\n");
        java.nio.file.Files.write(new File(values, "aapt1_ids.xml").toPath(), sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.out.println("AarResFix: declared " + ids.size() + " @+id names in " + outRes);
    }

    static List<File> valuesFiles(File res) {
        List<File> out = new ArrayList<>();
        File[] dirs = res.listFiles();
        if (dirs == null) return out;
        java.util.Arrays.sort(dirs);
        for (File d : dirs) {
            if (!d.isDirectory() || !d.getName().startsWith("values")) continue;
            File[] xs = d.listFiles((dir, n) -> n.endsWith(".xml"));
            if (xs == null) continue;
            java.util.Arrays.sort(xs);
            for (File x : xs) out.add(x);
        }
        return out;
    }

    static boolean isDefinition(Element attr) {
        if (attr.hasAttribute("format")) return true;
        for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() == Node.ELEMENT_NODE) return true;
        }
        return false;
    }

    static void makeReference(Element attr) {
        attr.removeAttribute("format");
        while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
    }

    static boolean process(Element resources, boolean fix, Set<String> definedHere) {
        boolean changed = false;
        List<Element> kids = new ArrayList<>();
        for (Node c = resources.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() == Node.ELEMENT_NODE) kids.add((Element) c);
        }
        for (Element e : kids) {
            String tag = e.getTagName();
            if (tag.equals("id")) {
                if (fix) {
                    Element item = (Element) e.getOwnerDocument().renameNode(e, null, "item");
                    item.setAttribute("type", "id");
                    changed = true;
                }
            } else if (tag.equals("attr")) {
                changed |= handleAttr(e, resources, fix, definedHere, true);
            } else if (tag.equals("declare-styleable")) {
                NodeList attrs = e.getElementsByTagName("attr");
                List<Element> list = new ArrayList<>();
                for (int i = 0; i < attrs.getLength(); i++) list.add((Element) attrs.item(i));
                for (Element a : list) changed |= handleAttr(a, e, fix, definedHere, false);
            }
        }
        return changed;
    }

    static boolean handleAttr(Element a, Element parent, boolean fix, Set<String> definedHere, boolean topLevel) {
        String name = a.getAttribute("name");
        if (!isDefinition(a)) return false;
        if (name.startsWith("android:")) {
            if (fix && !topLevel) { makeReference(a); return true; }
            return false;
        }
        if (defined.contains(name)) {           // an earlier res dir owns this attr
            if (!fix) return false;
            if (topLevel) parent.removeChild(a); else makeReference(a);
            return true;
        }
        definedHere.add(name);
        return false;
    }

    static void write(Document doc, File file) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(doc), new StreamResult(file));
    }
}
