package JAVARuntime;

class R {
	public static final File read_me_txt = new File("READ-ME.txt");
	
	public static File getFile(String pathname) {
		Resources.File file = Resources.getFile(pathname);
		return new File(file.getPath(), file.isDirectory());
	}
	
	public static class File extends Resources.File {
		public File(String pathname) {
			super(pathname, false);
		}
		
		public File(String pathname, boolean isDirectory) {
			super(pathname, isDirectory);
		}
	}
}
