// The decision pages: each shows the server's report pages that WebUrlBridge names, one below another.
function pages() {
    for (var i = 0; i < arguments.length; i++) {
        document.write('<h4>' + arguments[i][0] + '</h4><iframe src="' + arguments[i][1]
            + '" style="width:100%;height:240px;border:0"></iframe>');
    }
}
