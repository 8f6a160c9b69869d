<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Eutelsat - Advanced search (stand-in)</title></head>
<body>
<h1>Advanced search</h1>
<form action="advancedSearchTv.do" method="get">
<select name="type"><option value="tv">TV</option><option value="radio">Radio</option></select>
<input type="submit" value="Search">
</form>
</body>
</html>
